/*
 * Firebase model of title and crawler text with their active, enabled and done-button flags, all
 * nullable with defaults.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties
import kotlin.jvm.JvmField

@IgnoreExtraProperties
data class TitleCrawler(
    val agendaText: String? = "",
    val crawlerDoneButtonEnabled: Boolean? = false,
    val crawlerText: String? = "",
    @JvmField val isCrawlerActive: Boolean? = false,
    @JvmField val isCrawlerEnabled: Boolean? = false,
    @JvmField val isTitleActive: Boolean? = false,
    @JvmField val isTitleEnabled: Boolean? = false,
    val titleDoneButtonEnabled: Boolean? = false,
    val titleText: String? = ""
)
