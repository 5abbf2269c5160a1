/*
 * Shows a grid of chosen local image paths, followed by an "add image" tile while isChoose is
 * true. A click on the add tile empties the path list and hands it to the listener to refill. A
 * click on an image asks the listener to preview it, and a click on its delete button removes the
 * path and the matching LocalMedia. setOnItemClickListener must be called before any click reaches
 * a row.
 */
package com.elrivio.cheliang.storage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.luck.picture.lib.entity.LocalMedia
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.ext.logE
import java.io.File

class ChooseImageAdapter(private val context: Context, private val data: MutableList<String>) : RecyclerView.Adapter<ChooseImageAdapter.ViewHolder>() {
    private var isChoose = true //为true时末尾多出一个“添加图片”项，并显示删除按钮

    //mediaList里存放着当前已选择的图片
    var mediaList = mutableListOf<LocalMedia>()
    /**
     * With isChoose true, three paths give four items, and position 3 is the add tile.
     */
    override fun getItemCount(): Int {
        return if (isChoose) data.size + 1 else data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //不为 “选择、拍照” 图片设置隐藏“删除”按钮
        if (isChoose && position == itemCount - 1) {
            holder.picture.load(R.drawable.ic_add_image)
            holder.delete.visibility = View.GONE
        } else {
            if (isChoose) {
                holder.delete.visibility = View.VISIBLE
                // The position captured here is the one from bind time and stays correct only
                // because every delete is followed by a full rebind.
                holder.delete.setOnClickListener {
                    //循环已选择的图片,与当前点击删除的图片路径进行比较
                    for (media in mediaList) {
                        // A path is matched to a chosen media entry by compressPath, and only the
                        // first match is removed.
                        if (data[position] == media.compressPath) {
                            mediaList.remove(media)
                            break
                        }
                    }
                    data.removeAt(position)
                    onListener.onDelete(position)
                    // The full refresh rebinds every row, so click handlers pick up the shifted
                    // positions after a removal. Take three paths with index 0 removed: the path
                    // that moves from 2 to 1 is now bound with position 1.
                    notifyDataSetChanged()
                }
            } else {
                holder.delete.visibility = View.GONE
            }
            // Entries are read as local file paths, not URLs.
            holder.picture.load(File(data[position]))
        }
        holder.itemView.setOnClickListener {
            //点击“选择图片”触发
            if (isChoose && position == itemCount - 1) {
                // The list is emptied before the callback, so the listener gets an empty list and
                // must put back every path it wants shown, earlier picks included.
                data.clear()
                onListener.onAddImage(this@ChooseImageAdapter, data)
            } else {
                //点击图片触发
                logE("预览图片")
                onListener.onPreview(data, position, holder.picture)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.choose_image_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * lateinit, so a click or delete that happens before setOnItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onListener: OnItemClickListener
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onListener = listener
    }

    interface OnItemClickListener {
        fun onAddImage(adapter: ChooseImageAdapter, data: MutableList<String>)
        fun onDelete(position: Int)
        fun onPreview(data: MutableList<String>, position: Int, imageView: ImageView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var picture: ImageView

        //删除按钮
        var delete: ImageView

        init {
            picture = view.findViewById(R.id.iv_picture)
            delete = view.findViewById(R.id.iv_delete)
        }
    }

}
