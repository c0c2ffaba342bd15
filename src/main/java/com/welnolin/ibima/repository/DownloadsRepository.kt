/*
 * Fetches downloads with a Bearer token; null when DownloadsApi.api is unset.
 */
package com.welnolin.ibima.repository

import com.welnolin.ibima.data.DownloadsApi

class DownloadsRepository() {

    suspend fun getDownloads(userToken: String) =
        DownloadsApi.api?.getDownloads("Bearer $userToken")

}
