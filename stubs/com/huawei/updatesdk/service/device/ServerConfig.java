/*
 * Stand-in for the update SDK's server configuration, which no registry serves: written from
 * DeviceSession's calls only.
 */
package com.huawei.updatesdk.service.device;

public class ServerConfig {

    public static class UrlProvider {

        public static String getServerUrl() {
            return "https://update.example/updatesdk/clientApi";
        }
    }
}
