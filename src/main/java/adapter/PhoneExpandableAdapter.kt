/*
 * Feeds an ExpandableListView with one group row per entry of names and, under it, the numbers at
 * the same index in children, so the two lists must have the same length. Rows are plain TextViews
 * built in code. A recycled view is reused only when it is a TextView; otherwise row() makes a new
 * one.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.caldatra.base.bean.CommonPhoneBean

/** Groups of public service numbers: a group's name, then one row per number ("name  number"). */
class PhoneExpandableAdapter(
    private val context: Context,
    private val names: List<String>,
    private val children: List<List<CommonPhoneBean>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = names.size

    override fun getChildrenCount(groupPosition: Int): Int = children[groupPosition].size

    override fun getGroup(groupPosition: Int): Any = names[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = children[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids are positions within their group, so the first child of every group has id 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Group rows use 18sp text indented 16dp; child rows use 15sp text indented 32dp, so the
        // numbers sit under their group.
        val view = (convertView as? TextView) ?: row(18f, 16)
        view.text = names[groupPosition]
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = (convertView as? TextView) ?: row(15f, 32)
        val bean = children[groupPosition][childPosition]
        view.text = bean.name + "  " + bean.code
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    private fun row(size: Float, startPadding: Int): TextView {
        // setPadding takes pixels, so dp values are scaled by density. At density 2, a start of 16
        // becomes 32 px and the vertical 10 becomes 20 px. textSize set this way is in sp.
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            textSize = size
            setPadding((startPadding * density).toInt(), (10 * density).toInt(), 0, (10 * density).toInt())
        }
    }
}
