/*
 * Holds one mutable string payload, set when built and replaceable through setData.
 */
package com.elrivio.cheliang.storage.event

class MessageEvent(data: String) {

    private var data: String;

    init {
        this.data = data
    }

    fun getData(): String {
        return data
    }

    fun setData(data: String) {
        this.data = data
    }
}
