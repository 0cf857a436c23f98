/*
 * Declares one request that asks for a post's details by its string id.
 */
package com.braretro.androidbreakdown.news.newsdetail

interface INewsDetailPresenter {

    fun getNewsDetail(postId: String)
}
