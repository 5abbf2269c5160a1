/*
 * Serializable holder pairing one attribute name and value with two integer ids.
 */
package com.elrivio.cheliang.storage.bean

import java.io.Serializable

class CommodityAttributeDetail : Serializable {
    var categoryAttributeId = 0
    var categoryAttributeProductId = 0
    var attributeName = ""
    var attributeValue = ""
}
