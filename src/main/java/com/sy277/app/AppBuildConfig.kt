package com.sy277.app

/**
 * Build settings. The server addresses can be set for a run with the system properties
 * sy277.api (the platform server), sy277.service (the service pages), sy277.cloud (the cloud-game
 * API) and sy277.webhook (the problem-report webhook), and tests point them at their own server.
 */
object AppBuildConfig {

    val IS_PACKAGE_STORE: Boolean = false

    val APP_UPDATE_ID: String = "277"

    val VERSION_NAME: String = "1.0.0"

    val IS_GLOBAL_APP: Boolean = false

    /** Builds other than the custom (zdy) one: all the Plus plans show. */
    val NOT_ZDY_APP: Boolean = true

    var API_URL: String = System.getProperty("sy277.api") ?: "http://127.0.0.1:8277/"

    /** The service pages (agreements): BrowserActivity.toService appends the page type. */
    val SERVICE_URL: String
        get() = System.getProperty("sy277.service") ?: "${API_URL}service?type="

    /** The cloud-game API host (paths VeGameApi/...); sy277.cloud sets it for a run. */
    val CLOUD_API_URL: String
        get() = System.getProperty("sy277.cloud") ?: API_URL

    /** The base of the problem-report webhook; sy277.webhook sets it for a run. */
    val WEBHOOK_URL: String
        get() = System.getProperty("sy277.webhook") ?: API_URL
}
