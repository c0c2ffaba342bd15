/*
 * Submits feedback, passing the token as "Bearer <token>"; the result is null whenever
 * FeedbackApi.api is null.
 */
package com.welnolin.ibima.repository

import com.welnolin.ibima.data.FeedbackApi
import com.welnolin.ibima.ui.screens.menu.model.FeedbackModel

class FeedbackRepository() {

    suspend fun submit(userToken: String, request: FeedbackModel.FeedbackRequest) =
        FeedbackApi.api?.submit("Bearer $userToken", request)

}
