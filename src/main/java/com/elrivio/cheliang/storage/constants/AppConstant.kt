/*
 * Groups app-wide settings in a companion object so callers read them as AppConstant.X without an
 * instance. The const vals are fixed at compile time, while every var here can be reassigned at
 * runtime by any caller.
 */
package com.elrivio.cheliang.storage.constants

class AppConstant {
    companion object {
        /**
         * baseurl
         */
        const val BASE_URL = "http://api.example/"

        /**
         * 微信APPID
         */
        const val WX_APPID = "WX_APP_ID_PLACEHOLDER"

        /**
         * OSS参数
         */
        var accessKeyId = ""
        /**
         * Like accessKeyId, these OSS fields are mutable and shared process-wide, so a write from
         * one place is seen by every later reader.
         */
        var accessKeySecret = ""
        var endpoint = ""
        var bucketName = ""
        var securityToken = ""

        /**
         * bugly
         */
        var buglyId = "BUGLY_APP_ID_PLACEHOLDER"

        /**
         * 私有化协议
         */
        var privateProvision = "http://docs.example/privateProvision.htm"

        /**
         * 用户服务协议
         */
        var userProtocol = "http://docs.example/userServiceProtocol.htm"

        /**
         * 公钥
         */
        var publicKey =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWtWoFFjGwMGvkDohxUS7XCJTpBEOcLD2a2L8o2I6hK+ICaWOETzxm2y6uTUbFkS4jnalO3dDJpMnP64J+VpNCVCVxaLqA7qxuT5Au5vGsoVxwhQVfhoFT+Og4SIEIUJthY/P7iQ5H4HZ3HXLD0tFsQ+kJHPDXefx0Pk8D6F1syQIDAQAB"

    }
}
