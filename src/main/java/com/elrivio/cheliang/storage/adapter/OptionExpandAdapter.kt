/*
 * Shows attribute groups as an expandable list in which each group has one child row holding a
 * wrapping grid of option chips. Tapping a chip flips its check flag on the shared attribute
 * beans. The tap then rebuilds four parallel selection lists from every checked option in all
 * groups and passes the id lists to the registered listener. setOnExpandListener must be called
 * before the first tap. setNewData swaps the beans, updateCheckValue clears every check, and both
 * redraw the list.
 */
package com.elrivio.cheliang.storage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.Children
import com.elrivio.cheliang.storage.bean.OriginalAttributesBean
import com.elrivio.cheliang.storage.ext.logE

class OptionExpandAdapter(
    private val context: Context,
    private var attributes: List<OriginalAttributesBean>,
    private var arrow: Boolean
) :
    BaseExpandableListAdapter() {
    /**
     * Reading this before setOnExpandListener throws UninitializedPropertyAccessException, so a
     * chip tap must come after registration.
     */
    private lateinit var listener: OnExpandListener
    /**
     * These four lists are parallel: index i in each describes the same checked option. For
     * example, one checked option in group A and two in group B give three entries in each list,
     * in group order.
     */
    var childId = mutableListOf<String>()
    var checkIdName = mutableListOf<String>()
    var parentId = mutableListOf<String>()
    var parentName = mutableListOf<String>()

    /**
     * Reassigned on every bind, so these fields only hold the holder of the row bound last.
     */
    private lateinit var holderViewFather: HolderViewFather
    private lateinit var holderViewChild: HolderViewChild

    inner class HolderViewFather(view: View) {
        var title: SuperTextView? = view.findViewById(R.id.cate_name)
    }

    inner class HolderViewChild(view: View) {
        var optionList: RecyclerView? = view.findViewById(R.id.rv_attrs)
    }

    interface OnExpandListener {
        fun onExpandItemClick(childId: List<String>, parentId: List<String>)
    }

    /**
     * getChildrenCount is always 1, so this is only asked for position 0 and returns the group's
     * first option name.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): String? {
        return attributes[groupPosition].children[childPosition].attributeName
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Inflate and tag a holder on first use, otherwise read it back from the tag. The cast
        // assumes a recycled view came from this same method.
        var itemView = convertView
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_attrs, parent, false)
            holderViewChild = HolderViewChild(itemView)
            itemView.setTag(holderViewChild)
        }else{
            holderViewChild = itemView.tag as HolderViewChild
        }
        // The chip grid gets a new layout manager and adapter on every bind, so it always reflects
        // the current check flags.
        updateChildView(holderViewChild.optionList, groupPosition, childPosition)
        return itemView!!
    }

    private fun updateChildView(optionList: RecyclerView?, groupPosition: Int, childPosition: Int) {
        // Chips flow left to right and wrap to new lines. Vertical scrolling is off so the grid
        // doesn't scroll inside its row.
        val manager: FlexboxLayoutManager =
            object : FlexboxLayoutManager(context,FlexDirection.ROW,FlexWrap.WRAP){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        optionList?.layoutManager = manager
        val childNodeAdapter = object : BaseQuickAdapter<Children, BaseViewHolder>(R.layout.item_option) {
            override fun convert(holder: BaseViewHolder, item: Children) {
                holder.setText(R.id.option_tv, item.attributeName)
                // The colour is read from the shared bean, so a check toggled earlier survives
                // rebinding.
                if (attributes[groupPosition].children[holder.adapterPosition].check) {
                    holder.setBackgroundResource(R.id.option_tv, R.drawable.option_active)
                } else {
                    holder.setBackgroundResource(R.id.option_tv, R.drawable.option_bg)
                }
            }
        }
        childNodeAdapter.setOnItemClickListener { adapter, view, position ->
            attributes[groupPosition].children[position].check = !attributes[groupPosition].children[position].check
            // Only this group's chips are redrawn.
            childNodeAdapter.notifyDataSetChanged()
            // Clearing first keeps stale or duplicate entries out of the rebuilt lists.
            childId.clear()
            parentId.clear()
            checkIdName.clear()
            parentName.clear()
            // Rebuild the selection from every checked option across all groups
            try {
                attributes.forEach {
                    it.children?.forEach { ch ->
                        if (ch.check){
                            childId.add("${ch.categoryAttributeId}")
                            parentId.add("${it.categoryAttributeId}")
                            checkIdName.add(ch.attributeName)
                            parentName.add(it.attributeName)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure part way through is printed and logged, and the listener still gets
                // whatever was collected so far.
                e.printStackTrace()
                logE(Unit.toString())
            }
            // The live lists are passed, not copies, and the next tap clears and refills them.
            listener.onExpandItemClick(childId, parentId)
        }
        optionList?.adapter = childNodeAdapter
        // With null children the grid keeps an empty adapter.
        attributes[groupPosition].children?.let {
            childNodeAdapter.setList(attributes[groupPosition].children)
        }
    }

    override fun getGroup(groupPosition: Int): String {
        return attributes[groupPosition].attributeName
    }

    // Each group has a single child row that holds all of its options
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return attributes.size
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var itemView = convertView
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_cate, parent, false)
            holderViewFather = HolderViewFather(itemView)
            itemView.setTag(holderViewFather)
        }else{
            holderViewFather = itemView.tag as HolderViewFather
        }
        // With arrow false the right icon is removed. Otherwise the icon is the down arrow when
        // expanded and the plain arrow when collapsed.
        if (arrow){
            if (isExpanded){
                holderViewFather.title?.setRightIcon(R.drawable.ic_arrow_down)
            }else{
                holderViewFather.title?.setRightIcon(R.drawable.ic_arrow)
            }
        }else{
            holderViewFather.title?.setRightIcon(null)
        }
        holderViewFather.title?.setLeftString(attributes[groupPosition].attributeName)
        return itemView!!
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Check state lives in the beans, so the new list's own flags decide which chips show as
     * active.
     */
    fun setNewData(datas: List<OriginalAttributesBean>) {
        attributes = datas
        notifyDataSetChanged()
    }

    fun setOnExpandListener(listener: OnExpandListener) {
        this.listener = listener
    }

    /**
     * Only the flags are reset; the four selection lists keep their contents until the next tap.
     */
    fun updateCheckValue(){
        attributes.forEach {
            it.children?.forEach { ch->
                ch.check = false
            }
        }
        notifyDataSetChanged()
    }
}
