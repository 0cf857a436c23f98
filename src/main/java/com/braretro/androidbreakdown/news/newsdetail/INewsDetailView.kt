/*
 * Lists the callbacks for showing a title and description, an error message, or loading.
 */
package com.braretro.androidbreakdown.news.newsdetail

interface INewsDetailView {

    fun setTitleDesc(title: String, desc: String)
    fun showError(error: String)
    fun showLoading(value: Boolean)
}
