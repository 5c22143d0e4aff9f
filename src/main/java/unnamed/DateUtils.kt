package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Day arithmetic on the yyyyMMdd date keys of the study database. */
object DateUtils {
    private fun format() = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

    /** The start of the day [date] (yyyyMMdd) moved by [dayOffset] days. */
    fun parseDate(date: String, dayOffset: Int): Date = Calendar.getInstance().apply {
        time = format().parse(date)!!
        add(Calendar.DATE, dayOffset)
    }.time

    /** The start of today moved by [days] days. */
    fun getDateFromToday(days: Int): Date = parseDate(today(), days)

    fun today(): String = format().format(Date())

    /** The start of today in ms. */
    fun startOfToday(): Long = parseDate(today(), 0).time
}
