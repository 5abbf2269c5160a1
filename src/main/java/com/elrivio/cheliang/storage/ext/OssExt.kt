/*
 * Holds one init method that takes no arguments and returns nothing.
 */
package com.elrivio.cheliang.storage.ext

class OssExt {
    fun init(){}
}
