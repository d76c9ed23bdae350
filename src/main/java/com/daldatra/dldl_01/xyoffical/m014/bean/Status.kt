/*
 * Models a nested status reply as plain data classes: a code and message at the top, then an
 * ObjData holding three sections, each built around the same game record type. Every property is a
 * non-null var with no default, so all fields must be given whenever an instance is built.
 */
package com.daldatra.dldl_01.xyoffical.m014.bean

data class Status(var code: Int, var msg: String, var objData: ObjData) {

    data class ObjData(var by_type: byTypeData, var by_rank: byTypeRank, var release_game: releaseGameData) {

        /**
         * game_list holds a single gameListData, not a collection.
         */
        data class byTypeData(var id: Int, var name: String, var sort: String, var created_at: String, var updated_at: String, var game_list: gameListData) {

            /**
             * player_count, rebate and release_data are Strings, so any numeric or date handling
             * is left to callers.
             */
            data class gameListData(var id: Int, var name: String, var cdn_host: String, var release_data: String, var logo: String, var icon: String
                                    , var desc: String, var player_count: String, var rebate: String, var package_link: packageLinkData, var types: typesData
                                    , var gameTags: gameTagsData, var videos: videosData, var promo_images: promoImagesData, var game_images: gameImagesData) {

                data class packageLinkData(var platform: Int, var gver: String, var package_path: String, var package_box: String, var bundle: String)

                data class typesData(var id: Int, var name: String, var sort: Int, var created_at: String, var updated_at: String , var pivot : pivotData) {

                    data class pivotData(var gid: Int, var type_id: Int)
                }

                data class gameTagsData(var id: Int, var gid: Int, var style: Int, var text: String, var sort: Int)

                /**
                 * videosData, promoImagesData and gameImagesData share the same ten fields but are
                 * distinct classes, so a value of one cannot be passed where another is expected.
                 */
                data class videosData(var id: Int, var gid: Int, var path: String, var img_path: String, var type: Int
                                      , var sort: Int, var created_at: String, var updated_at: String, var url: String, var img_url: String)

                data class promoImagesData(var id: Int, var gid: Int, var path: String, var img_path: String, var type: Int
                                           , var sort: Int, var created_at: String, var updated_at: String, var url: String, var img_url: String)

                data class gameImagesData(var id: Int, var gid: Int, var path: String, var img_path: String, var type: Int
                                          , var sort: Int, var created_at: String, var updated_at: String, var url: String, var img_url: String)
            }
        }

        /**
         * byTypeRank and releaseGameData reuse byTypeData.gameListData, so a change to that class
         * reaches all three sections.
         */
        data class byTypeRank(var id: Int, var name: String, var desc: String , var game_list: byTypeData.gameListData)

        /**
         * Unlike gameListData, this class carries logo_url and icon_url alongside logo and icon.
         */
        data class releaseGameData(var id: Int, var name: String, var cdn_host: String, var logo: String, var release_data: String
                                   , var icon: String, var desc: String, var sms_provider_name: String, var logo_url: String
                                   , var icon_url: String, var player_count: String, var rebate: String, var game_list: byTypeData.gameListData)
    }
}
