/*
 * Holds one cloud game's descriptive fields as a mutable data class. Every property is a nullable
 * String with a preset default, so a no-argument instance already carries values.
 */
package com.sy277.v28.model

data class CloudGameDetailResultGameInfo(
    var product_id: String? = "YOUR_PRODUCT_ID",
    var game_id: String? = "YOUR_GAME_ID",
    var custom_game_id: String? = "xxcqhl0y",
    var game_name: String? = "仙侠传奇",
    var package_name: String? = "com.xxcqhloysdj.gyouqu",
    var game_rotation: String? = "landscape",
    var icon_url: String? = "https://lf3-veGame-file.bytetos.com/bytecloudgame/fcbac92628524891b5e09e1a03e367ed.png?x-expires=2573467447&x-signature=YOUR_SIGNATURE",
    var current_version: String? = "7225163203054000933",
    var game_type: String? = "android",
)
