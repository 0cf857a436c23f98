/*
 * Builds Lesson and News objects from JSON arrays of feed entries, where each entry carries an XML
 * fragment in its "content" field. Each method creates one namespace-aware pull parser and reuses
 * it for every entry by resetting its input. Only the attributes of the fragment's first element
 * are read, and the raw XML is kept in the result. A missing JSON field, malformed XML or a
 * non-numeric value throws and aborts the whole list.
 */
package com.braretro.androidbreakdown.sync

import com.google.gson.JsonArray
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.database.News
import java.io.IOException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class XmlParser {
    @Throws(IOException::class, XmlPullParserException::class)
    fun getLessonList(jsonArray: JsonArray): List<Lesson> {
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val xpp = factory.newPullParser()
        val lessonList: MutableList<Lesson> = ArrayList()
        for (element in jsonArray) {
            val content = element.asJsonObject["content"].asString
            val published = element.asJsonObject["published"].asString
            xpp.setInput(StringReader(content))
            // next() moves from the start of the document to the first event, which is expected to
            // be the root start tag whose attributes are read below.
            xpp.next()
            // A missing attribute gives null and a non-numeric one fails to parse; either throws,
            // so for example code="12" yields 12.
            val code = xpp.getAttributeValue(null, "code").toInt()
            val name = xpp.getAttributeValue(null, "name")
            val coins = xpp.getAttributeValue(null, "coins").toInt()
            val level = xpp.getAttributeValue(null, "level").toInt()
            val lang = xpp.getAttributeValue(null, "lang")
            val topic = xpp.getAttributeValue(null, "topic")
            // The full content string is stored next to the parsed attributes.
            val mLesson = Lesson(code,name, coins, level, lang, topic, content, published)
            lessonList.add(mLesson)
        }
        return lessonList
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun getNewsList(jsonArray: JsonArray): List<News> {
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val xpp = factory.newPullParser()
        val newsList: MutableList<News> = ArrayList()
        for (element in jsonArray) {
            val id = element.asJsonObject["id"].asString
            val title = element.asJsonObject["title"].asString
            val updated = element.asJsonObject["updated"].asString
            val content = element.asJsonObject["content"].asString
            xpp.setInput(StringReader(content))
            xpp.next()
            // The JSON id string becomes the numeric key, for example "42" gives 42L. A
            // non-numeric id throws.
            val code = id.toLong()
            val src = xpp.getAttributeValue(null, "src")
            val mNews = News(code, title, updated, src,content)
            newsList.add(mNews)
        }
        return newsList
    }
}
