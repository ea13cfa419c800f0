/*
 * Robolectric tests for the consent dialog on the splash screen, the policy web pages, the main
 * tabs, the Mine rows and the user data list. Compose content is found by walking every window the
 * platform window manager holds, collecting the Compose roots, and reading their semantics trees
 * for text and click actions. Link taps inside a text are sent as real touch events at a
 * character's position. Tests launch the splash screen and follow each started activity with next,
 * and the consent state is read through MMKVUtils under SHOW_PRIVACY_PROTOCOL_1.
 */
package com.garvovex.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garvovex.photo.R.string.*
import com.garvovex.photo.base.BaseVP2Adapter
import com.garvovex.photo.ui.activity.MainActivity
import com.garvovex.photo.ui.activity.UserInformationActivity
import com.garvovex.photo.ui.activity.WebActivity
import com.garvovex.photo.ui.fragment.HomeFragment
import com.garvovex.photo.ui.fragment.MineFragment
import com.garvovex.photo.utils.MMKVUtils
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Calendar

/** Jobs 1, 2, 3, 13, 14: consent, policy pages, main screen, Mine tab, user data list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ConsentAndMainTest {
    private fun s(id: Int) = app.getString(id)

    /**
     * Depth-first over the view tree. A Compose root is taken whole, so no roots nested inside it
     * are searched.
     */
    private fun roots(v: Any?): List<RootForTest> = when (v) {
        is RootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Compose roots of every window on screen (activities and dialogs). */
    private fun shown(): List<RootForTest> {
        // Idle first, so pending frames, dialogs and clicks have finished before the windows are
        // read.
        ShadowLooper.idleMainLooper()
        val g = Class.forName("android.view.WindowManagerGlobal")
        // WindowManagerGlobal is not public API, so its singleton and its private mViews list are
        // reached by reflection; if either is renamed, every lookup in this class fails.
        val views = g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<*>
        // Only windows whose root view is shown count, so text in a hidden window never matches.
        return views.filter { (it as View).isShown }.flatMap(::roots)
    }

    /**
     * true merges child semantics into their clickable parents, so a button's label and its
     * OnClick end up on one node.
     */
    private fun RootForTest.nodes() = semanticsOwner.getAllSemanticsNodes(true)
    private fun nodes() = shown().flatMap { it.nodes() }

    /**
     * A node with several text parts gives them joined by comma and space; a node with no text
     * gives null.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    private fun texts() = nodes().mapNotNull { it.text() }
    private fun click(text: String) {
        // Calls the node's click action directly rather than sending a touch; first throws if no
        // node has exactly this text.
        nodes().first { it.text() == text }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    /** A finger tap on character [offset] of the text node starting with [start] (ClickableText reads the touch). */
    private fun tapText(start: String, offset: Int) {
        val view = shown().first { r -> r.nodes().any { it.text()?.startsWith(start) == true } }
        val node = view.nodes().first { it.text()?.startsWith(start) == true }
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the node's current text layout.
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The box centre is in the node's own coordinates; adding positionInRoot turns it into a
        // point in the Compose root view.
        val p = layouts[0].getBoundingBox(offset).center + node.positionInRoot
        val t = SystemClock.uptimeMillis()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            (view as View).dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * a, a, p.x, p.y, 0))
        ShadowLooper.idleMainLooper()
    }


    /**
     * Tab 1 is the Mine tab.
     */
    private fun openMine(main: MainActivity) = tap(main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view)

    private fun checkWeb(from: Activity, page: String, title: String) {
        val web = next<WebActivity>(from)
        // The page must be loaded from the assets through the android_asset path, and the asset
        // must be a complete HTML page.
        assertEquals("file:///android_asset/$page", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(app.assets.open(page).reader().readText().contains("</html>"))
        assertEquals(title, web.findViewById<TextView>(R.id.subtitle).text.toString())
        tap(web.findViewById(R.id.back_icon))
        assertTrue(web.isFinishing)
    }

    @Test
    fun firstStartShowsLogoAndConsentAndAgreeOpensMain() {
        val splash = launch()
        val logo = splash.findViewById<View>(R.id.compose_view)
        // The logo view is drawn into a bitmap. If any pixel on a 4-pixel grid differs from the
        // top-left pixel, something other than a plain fill was drawn.
        val bmp = Bitmap.createBitmap(logo.width, logo.height, Bitmap.Config.ARGB_8888).also { logo.draw(Canvas(it)) }
        assertTrue((0 until bmp.height step 4).any { y -> (0 until bmp.width step 4).any { bmp.getPixel(it, y) != bmp.getPixel(0, 0) } })
        val texts = texts()
        assertTrue(texts.containsAll(listOf(s(app_user_agreement_privacy_policy), s(user_privacy_guide_agree), s(user_privacy_guide_disagree))))
        assertTrue(texts.any { it.startsWith(s(lj_thank_you)) && "《${s(lj_user_agreement)}》" in it && "《${s(lj_privacy_policy)}》" in it })
        click(s(user_privacy_guide_agree))
        // Agreeing stores 2 under the consent key; the disagree test below reads 1 there after
        // refusing.
        assertEquals(2, MMKVUtils.getValue(1, "SHOW_PRIVACY_PROTOCOL_1"))
        assertTrue(splash.isFinishing)
        next<MainActivity>(splash)
    }

    @Test
    fun disagreeClosesAppAndStoresNothing() {
        val splash = launch()
        click(s(user_privacy_guide_disagree))
        assertTrue(splash.isFinishing)
        // Refusing starts no other screen.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(1, MMKVUtils.getValue(1, "SHOW_PRIVACY_PROTOCOL_1"))
    }

    @Test
    fun laterStartGoesStraightToMain() {
        // Consent is stored before launch, so the splash screen finishes without showing the
        // dialog.
        consentGiven()
        val splash = launch()
        assertTrue(splash.isFinishing)
        assertFalse(s(user_privacy_guide_agree) in texts())
        next<MainActivity>(splash)
    }

    @Test
    fun consentLinksOpenPolicyPages() {
        val splash = launch()
        val pre = s(lj_thank_you)
        // Example with a pre length of 10: offset 10 is the opening 《 and offset 12 is the second
        // character of the agreement title, so the tap lands inside that link.
        tapText(pre, pre.length + 2)
        checkWeb(splash, "user_agreement.html", s(lj_user_agreement))
        // Example with pre 10, agreement 4 and "and" 1: offsets 11–14 hold the agreement title, 15
        // is 》, 16 is "and" and 17 is 《, so 10 + 4 + 2 + 1 + 2 = 19 is the second character of the
        // privacy title.
        tapText(pre, pre.length + s(lj_user_agreement).length + 2 + s(lj_and).length + 2)
        checkWeb(splash, "user_privacy.html", s(lj_privacy_policy))
    }

    @Test
    fun mainScreenTabsAndPages() {
        val main = mainScreen()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        // Tab i must show the matching label and an icon created from the matching drawable id.
        listOf(main_tab_home to R.drawable.ic_tab_home, main_tab_mine to R.drawable.ic_tab_mine).forEachIndexed { i, (t, d) ->
            val v = tabs.getTabAt(i)!!.customView!!
            assertEquals(s(t), v.findViewById<TextView>(R.id.name_text_view).text.toString())
            assertEquals(d, shadowOf(v.findViewById<ImageView>(R.id.tab_icon).drawable).createdFromResId)
        }
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(pager.adapter is BaseVP2Adapter)
        // Exactly one fragment must be resumed and have a view; that fragment is taken as the page
        // on screen.
        fun page() = main.supportFragmentManager.fragments.single { it.isResumed && it.view != null }
        assertTrue(page() is HomeFragment)
        openMine(main)
        assertEquals(1, pager.currentItem)
        assertTrue(page() is MineFragment)
    }

    @Test
    fun mineRowsVersionCopyrightAndPolicyPages() {
        val main = mainScreen()
        openMine(main)
        val rows = listOf(lj_user_agreement, lj_privacy_policy, app_user_data_list, app_sdk_list, lj_clear_cache, app_rate_us).map(::s)
        val texts = texts()
        // Filtering the shown texts by the row labels checks both that all six rows appear and
        // that they appear in this order.
        assertEquals(rows, texts.filter { it in rows })
        // Header, rows and footer all show on a 360x640dp screen: the footer has a height and ends on the page.
        val page = main.findViewById<View>(R.id.compose_view).height
        for (start in listOf("V1.0.1", "Copyright  2019-${Calendar.getInstance().get(Calendar.YEAR)} "))
            nodes().first { it.text()?.startsWith(start) == true }.boundsInRoot.let { assertTrue(it.height > 0 && it.bottom <= page) }
        click(rows[0]); checkWeb(main, "user_agreement.html", rows[0])
        click(rows[1]); checkWeb(main, "user_privacy.html", rows[1])
        click(rows[3]); checkWeb(main, "app_sdk_share_list.html", rows[3])
        // Any file in the cache must be removed by the clear-cache row.
        val junk = File(app.cacheDir, "junk").apply { writeText("x") }
        click(rows[4])
        assertEquals(s(lj_clean_cache_finish), toastText())
        assertFalse(junk.exists())
        click(rows[5])
        // The rate row starts an ACTION_VIEW intent on the market scheme for this package.
        shadowOf(main).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=${app.packageName}", it.dataString)
        }
        // From here on, Robolectric makes startActivity throw when no activity handles the intent,
        // so the second tap must answer with the failure toast.
        shadowOf(app).checkActivities(true)
        click(rows[5])
        assertEquals(s(lj_rate_us_failed), toastText())
    }

    @Test
    fun userDataListTogglesItems() {
        val main = mainScreen()
        openMine(main)
        click(s(app_user_data_list))
        val info = next<UserInformationActivity>(main)
        val list = info.findViewById<RecyclerView>(R.id.recyclerView)
        // The expected titles and objectives are read straight from the same asset.
        val json = JSONArray(app.assets.open("user_information.json").reader().readText())
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // Gives the indices of rows whose content is visible, that is, the expanded rows.
        fun open() = (0 until json.length()).filter { row(it).findViewById<View>(R.id.content).visibility == View.VISIBLE }
        assertEquals((0 until json.length()).map { json.getJSONObject(it).getString("title") },
            (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.name_text_view).text.toString() })
        // Every row starts folded.
        assertEquals(emptyList<Int>(), open())
        tap(row(0).findViewById(R.id.layout_title))
        assertEquals(listOf(0), open())
        val objective = json.getJSONObject(0).getJSONObject("item").getString("objective")
        assertTrue(row(0).findViewById<TextView>(R.id.content).text.contains(objective))
        // Opening row 1 folds row 0, so at most one row is open at a time; tapping row 1 again
        // folds it.
        tap(row(1).findViewById(R.id.layout_title))
        assertEquals(listOf(1), open())
        tap(row(1).findViewById(R.id.layout_title))
        assertEquals(emptyList<Int>(), open())
        tap(info.findViewById(R.id.back_icon))
        assertTrue(info.isFinishing)
    }
}
