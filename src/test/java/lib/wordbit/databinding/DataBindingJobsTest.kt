/*
 * Runs every generated data-binding class through DataBindingUtil and the app's two mappers. The
 * checks cover layout tags, class names, bound fields, includes, tag errors and the forwarding of
 * invalidation and lifecycle to included bindings. Each test inflates fresh layouts from a resumed
 * FragmentActivity. assertAllBound checks bindings by reflection on the public fields of the
 * parent binding class. assertForwardsTo puts an outer binding through a fixed sequence of
 * invalidate, execute and idle steps.
 */
package lib.wordbit.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import lib.page.core.databinding.DialogNativeAdBinding
import lib.page.core.databinding.ViewFullAdmobTypeCBinding
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier
import lib.page.core.DataBinderMapperImpl as CoreMapper
import lib.wordbit.DataBinderMapperImpl as WordbitMapper

/** Data binding as the app joins it: DataBindingUtil -> app mapper -> lib.wordbit -> lib.page.core. */
@RunWith(RobolectricTestRunner::class)
class DataBindingJobsTest {
    /**
     * The resumed activity gives the inflater a themed context and later serves as the lifecycle
     * owner in assertForwardsTo.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    /** Every public view or binding field the parent class declares is filled. */
    private fun assertAllBound(binding: Any, type: Class<*>) {
        // declaredFields covers only fields declared on the class that is passed in, so callers
        // pass the abstract binding class; the value is read from the Impl instance, which
        // inherits those fields.
        for (f in type.declaredFields.filter { Modifier.isPublic(it.modifiers) }) {
            // The field name is the failure message, so a null field reports which view went
            // unbound.
            assertNotNull(f.name, f.get(binding))
        }
    }

    @Test
    fun everyMappedLayoutInflatesToItsBindingClass() {
        // Adding the maps keeps one entry per tag, with the core mapper's value winning on a
        // duplicate key; 39 is the number of distinct tags.
        val tags = WordbitMapper.InnerLayoutIdLookup.sKeys + CoreMapper.LayoutTagLookup.layoutIdsByTag
        assertEquals(39, tags.size)
        // Only "layout/" keys name a layout to inflate here.
        for ((tag, layoutId) in tags.filterKeys { it.startsWith("layout/") }) {
            // For example, "layout/activity_review_0" becomes "activity_review", which becomes
            // "ActivityReviewBindingImpl".
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)!!
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(tag, expected, binding.javaClass.simpleName)
            // The tag the mapper reads is expected to be cleared once the root is bound.
            assertNull(tag, binding.root.tag)
            // the root stays linked to its binding
            assertSame(tag, binding, DataBindingUtil.bind<ViewDataBinding>(binding.root))
        }
    }

    @Test
    fun inflateBindsViewsIdsAndIncludes() {
        val review = DataBindingUtil.inflate<ActivityReviewBinding>(inflater, R.layout.activity_review, null, false)!!
        assertTrue(review is ActivityReviewBindingImpl)
        assertAllBound(review, ActivityReviewBinding::class.java)
        // The root of activity_review itself is the containerRoot view.
        assertSame(review.root, review.containerRoot)
        assertSame(review.root.findViewById<View>(R.id.lottie_catch), review.lottieCatch)
        // adView is the include's binding; its root is the view that carries the include's id.
        assertSame(review.root.findViewById<View>(R.id.ad_view), review.adView!!.root)
        // The bubble include is a data-binding layout, so it gets its own Impl class.
        assertTrue(review.layoutBubbleToday is BubbleTodayCountBindingImpl)
        assertSame(review.root.findViewById<View>(R.id.layout_bubble_today), review.layoutBubbleToday.root)

        val others = DataBindingUtil.inflate<ActivityDeliveryOthersBinding>(inflater, R.layout.activity_delivery_others, null, false)!!
        assertAllBound(others, ActivityDeliveryOthersBinding::class.java)
        assertSame(others.root.findViewById<View>(R.id.layout_slider), others.layoutSlider)
    }

    @Test
    fun includesUnderATaggedViewAreBoundInOrder() {
        // The static inflate of the binding class is used here rather than DataBindingUtil.
        val dialog = DialogDeliverySettingBinding.inflate(inflater, null, false)
        assertAllBound(dialog, DialogDeliverySettingBinding::class.java)
        // The container's tag is cleared, as the root tag is, after binding.
        assertNull(dialog.container.tag)
        val rows = listOf(dialog.itemPreviewMatchingGame, dialog.itemMatchingGame, dialog.itemReport,
            dialog.itemInterval, dialog.itemToday, dialog.itemYesterday, dialog.itemWeek, dialog.itemMonth, dialog.itemStudy)
        // Each include binding must hold the view with its own id, so the mapping of fields to ids
        // is not crossed.
        assertEquals(listOf(R.id.item_preview_matching_game, R.id.item_matching_game, R.id.item_report,
            R.id.item_interval, R.id.item_today, R.id.item_yesterday, R.id.item_week, R.id.item_month, R.id.item_study),
            rows.map { it.root.id })
        // Every row is a bound ItemReviewSettingBindingImpl sitting directly in the container.
        assertTrue(rows.all { it is ItemReviewSettingBindingImpl && it.root.parent === dialog.container })
    }

    @Test
    fun coreLayoutsBindThroughTheLibWordbitMapper() {
        val dialog = DialogNativeAdBinding.inflate(inflater)
        assertAllBound(dialog, DialogNativeAdBinding::class.java)
        val ad = ViewFullAdmobTypeCBinding.inflate(inflater)
        assertAllBound(ad, ViewFullAdmobTypeCBinding::class.java)
        // The root of this core layout is the native ad view itself.
        assertSame(ad.root, ad.nativeAdView)
        // a view inflated without binding is bound from its tag
        val plain = inflater.inflate(R.layout.dialog_native_ad, null)
        val bound = DataBindingUtil.bind<DialogNativeAdBinding>(plain)!!
        assertSame(plain.findViewById<View>(R.id.ad_layout), bound.adLayout)
    }

    @Test
    fun rootTagsAreChecked() {
        val review = inflater.inflate(R.layout.activity_review, null)
        review.tag = "layout/wrong_0"
        val wrong = assertThrows(IllegalArgumentException::class.java) {
            // A tag that names another layout is rejected with the expected layout name in the
            // message.
            WordbitMapper().getDataBinder(null, review, R.layout.activity_review)
        }
        assertEquals("The tag for activity_review is invalid. Received: layout/wrong_0", wrong.message)
        review.tag = null
        val none = assertThrows(RuntimeException::class.java) {
            // With no tag at all, a RuntimeException is raised instead of an
            // IllegalArgumentException.
            WordbitMapper().getDataBinder(null, review, R.layout.activity_review)
        }
        assertEquals("view must have a tag", none.message)
        // a layout of another module is left to that module's mapper
        val ad = inflater.inflate(R.layout.view_full_admob_type_c, null)
        // The lib.wordbit mapper returns null for a core layout, so the lookup falls through to
        // the core mapper.
        assertNull(WordbitMapper().getDataBinder(null, ad, R.layout.view_full_admob_type_c))
        ad.tag = "layout/view_full_admob_type_a_0"
        assertThrows(IllegalArgumentException::class.java) {
            // The core mapper checks tags too and throws on a tag for a different layout.
            CoreMapper().getDataBinder(null, ad, R.layout.view_full_admob_type_c)
        }
    }

    /** invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings reach the includes. */
    private fun assertForwardsTo(outer: ViewDataBinding, includes: List<ViewDataBinding>) {
        // Runs any bindings pending since inflate, so the checks start from a clean state.
        outer.executePendingBindings()
        assertFalse(outer.hasPendingBindings())
        outer.invalidateAll()
        // Invalidating the outer binding marks every include as pending.
        assertTrue(includes.all { it.hasPendingBindings() })
        outer.executePendingBindings()
        assertTrue(includes.none { it.hasPendingBindings() })
        // Invalidating only one include is expected to make the outer binding report pending too.
        includes.last().invalidateAll()
        assertTrue(outer.hasPendingBindings())
        // The rebind is posted, so it runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(outer.hasPendingBindings())
        // each include observes the owner's lifecycle as well
        val lifecycle = activity.lifecycle as LifecycleRegistry
        // The count is taken before the owner is set, because the activity's lifecycle already has
        // observers of its own.
        val observers = lifecycle.observerCount
        outer.setLifecycleOwner(activity)
        // One observer is added for the outer binding and one for each include, so nine includes
        // add ten.
        assertEquals(observers + 1 + includes.size, lifecycle.observerCount)
    }

    @Test
    fun dataBindingClassesForwardToTheirIncludes() {
        val dialog = DialogDeliverySettingBinding.inflate(inflater, null, false)
        // The order of the list matters only for last(), which here is itemYesterday.
        assertForwardsTo(dialog, listOf(dialog.itemInterval, dialog.itemMatchingGame, dialog.itemMonth,
            dialog.itemPreviewMatchingGame, dialog.itemReport, dialog.itemStudy, dialog.itemToday,
            dialog.itemWeek, dialog.itemYesterday))
        for (layout in listOf(R.layout.activity_review, R.layout.activity_delivery_others)) {
            val outer = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)!!
            // outer is typed as ViewDataBinding, so the public field is read from the abstract
            // binding class, its superclass.
            val bubble = outer.javaClass.superclass.getField("layoutBubbleToday").get(outer) as ViewDataBinding
            assertForwardsTo(outer, listOf(bubble))
        }
    }
}
