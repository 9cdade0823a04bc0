/*
 * Drives two list screens through their views and checks what they show and what they start. The
 * first test narrows a tool search, which needs the shared tool lists filled first. The second
 * test taps a public service number, which copies it and asks to dial. Dialling happens only after
 * the phone permission is granted. Both tests depend on each click being followed by the same
 * screen's state, so step order matters.
 */
package com.caldatra.spirit.app

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.caldatra.base.PassedChecks
import com.caldatra.base.answerPermissionRequest
import com.caldatra.base.adapter.SensorCircleListViewAdapterInk
import com.caldatra.base.start
import com.caldatra.base.utils.SensorUtils
import com.caldatra.ink.utils.ToolUtils
import com.caldatra.spirit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** App list pages: the tool search, the public service numbers. */
@RunWith(RobolectricTestRunner::class)
class AppListsTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    @Test
    fun searchShowsToolsWhoseNameHoldsTheTextAndNothingForNoHit() {
        // The start screen fills the tool lists before anything can open the search.
        if (SensorUtils.getInstance().arrayList1.isEmpty()) ToolUtils.setList()
        val screen = start(SearchActivity::class.java)
        val adapter = screen.binding.resultList.adapter as SensorCircleListViewAdapterInk
        // With an empty query the adapter holds every tool, and this count is the baseline the
        // later steps compare against.
        val all = adapter.itemCount
        screen.binding.searchInput.setText("LED")
        // A hit must narrow the list without emptying it, and every remaining entry's name must
        // contain the query.
        assertTrue(adapter.data.isNotEmpty() && adapter.itemCount < all)
        assertTrue(adapter.data.all { it.name.contains("LED") })
        screen.binding.searchInput.setText("没有这个工具")
        assertEquals(0, adapter.itemCount)
        // Clearing the query must bring back exactly the starting count, so filtering never drops
        // tools for good.
        screen.binding.searchInput.setText("")
        assertEquals(all, adapter.itemCount)
    }

    @Test
    fun tappingANumberCopiesItAndDialsOnlyWithThePermission() {
        val screen = start(PhoneUsualActivity::class.java)
        val list = screen.binding.expandableListView
        // The first group has to be open on arrival, or the flat positions tapped below would not
        // reach its numbers.
        assertTrue(list.isGroupExpanded(0))
        // In an ExpandableListView, flat position 0 is the open group's header, so 1 here and 2
        // later are its first two children, the numbers 110 and 119.
        list.performItemClick(TextView(screen), 1, 0)
        // The copy and the dialog run as posted main-looper work, so they are checked only after
        // idling.
        ShadowLooper.idleMainLooper()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("110", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否拨打 110 ?", dialog.findViewById<TextView>(R.id.dialog_content).text.toString())

        // Confirming without the phone permission starts a request, and answering it with a denial
        // must give the toast rather than a call.
        dialog.findViewById<TextView>(R.id.dialog_sure).performClick()
        answerPermissionRequest(screen, false)
        assertEquals("本操作需要电话权限", ShadowToast.getTextOfLatestToast())

        // The permission is granted at application level, so the next confirm dials without asking
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        list.performItemClick(TextView(screen), 2, 0)
        ShadowLooper.idleMainLooper()
        // the same dialog shows the new number, under no update title
        assertEquals("是否拨打 119 ?", dialog.findViewById<TextView>(R.id.dialog_content).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_title).visibility)
        dialog.findViewById<TextView>(R.id.dialog_sure).performClick()
        // The dial is checked as the next started intent, an ACTION_CALL with a tel: URI built
        // from the tapped number.
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:119", call.dataString)
    }
}
