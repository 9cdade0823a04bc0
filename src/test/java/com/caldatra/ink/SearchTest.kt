/*
 * Adds the search fragment to a running MainActivity and types into its field. It checks that the
 * grid's adapter holds only tools whose names contain the typed text, and nothing at all for text
 * that matches no tool.
 */
package com.caldatra.ink

import com.caldatra.base.PassedChecks
import com.caldatra.base.adapter.SensorCircleListViewAdapterInk
import com.caldatra.ink.fragment.second.SearchFragmentIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search grid filters all tools by name as the text changes. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun searchByName() {
        PassedChecks.signApp()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        val activity = controller.setup().get()
        val fragment = SearchFragmentIndex()
        // commitNow attaches the fragment synchronously, so its binding and adapter exist on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding
        val adapter = binding.recyclerView.adapter as SensorCircleListViewAdapterInk

        binding.searchInput.setText("指南针")
        // The assertions follow setText with no idling, so the filtering must happen during
        // setText itself.
        assertTrue(adapter.data.isNotEmpty())
        assertTrue(adapter.data.all { it.name.contains("指南针") })

        binding.searchInput.setText("没有这个工具")
        assertEquals(0, adapter.data.size)
    }
}
