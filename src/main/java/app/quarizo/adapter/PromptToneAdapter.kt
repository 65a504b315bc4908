/*
 * Lists PromptToneBean entries with one inflated layout and chooses, per row, which child views
 * are visible. Rows whose uuid and fileSize are both empty and whose fileName is not "add" become
 * plain title rows. All other rows are either the "add" row, a default tone (info only) or a
 * custom tone (info, size and a settings button). Row taps go to the ItemClickListener with the
 * item and its position, and settings taps go to the ClickListener. Both callbacks are read at
 * click time, so they may be set before or after binding.
 */
package app.quarizo.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import app.callback.ItemClickListener
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.framwork.bean.PromptToneBean

class PromptToneAdapter: RecyclerView.Adapter<PromptToneAdapter.PromptToneViewHolder>() {
    private var settingCallback: ClickListener<PromptToneBean>? = null

    private var itemClickCallback: ItemClickListener<PromptToneBean>? = null

    /**
     * These view-type numbers only steer onBindViewHolder. onCreateViewHolder inflates the same
     * layout for both, but RecyclerView pools holders per type, so a holder never moves between
     * the two.
     */
    private val normalViewType = 1
    private val addViewType = 2

    private val items: MutableList<PromptToneBean> = mutableListOf()

    fun setItemClickCallback(callback: ItemClickListener<PromptToneBean>) {
        itemClickCallback = callback
    }

    fun setSettingCallback(settingCallback: ClickListener<PromptToneBean>) {
        this.settingCallback = settingCallback
    }

    /**
     * A null list empties the adapter. Items are copied, and every call redraws all rows.
     */
    fun setItems(list: MutableList<PromptToneBean>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // TextUtils.isEmpty counts null as empty. Examples: uuid "", fileSize "", fileName "Bell"
        // gives a title row. fileName "add" gives addViewType even with empty fields. Any
        // non-empty uuid also gives addViewType.
        return if (TextUtils.isEmpty(item.uuid) && TextUtils.isEmpty(item.fileSize) && item.fileName != "add") {
            normalViewType
        } else {
            addViewType
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: PromptToneViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item = items[position]
        // Title rows show only the title text and get no click listeners.
        if (viewType == normalViewType) {
            holder.titleText.text = item.fileName
            holder.infoLayout.visibility = View.GONE
            holder.settingView.visibility = View.GONE
            holder.sizeText.visibility = View.GONE
            holder.titleText.visibility = View.VISIBLE
            holder.line1.visibility = View.GONE
            holder.addLayout.visibility = View.GONE
        } else {
            // The divider is hidden on the last row only when there are more than three items.
            // With four items, position 3 hides it; with three items, every row shows it.
            if (position == items.size - 1 && items.size > 3) {
                holder.line1.visibility = View.GONE
            } else {
                holder.line1.visibility = View.VISIBLE
            }
            when {
                // The "add" row shows only the add layout and forces the divider off, overriding
                // the check above.
                items[position].fileName == "add" -> {
                    holder.addLayout.visibility = View.VISIBLE
                    holder.infoLayout.visibility = View.GONE
                    holder.settingView.visibility = View.GONE
                    holder.sizeText.visibility = View.GONE
                    holder.line1.visibility = View.GONE
                    holder.titleText.visibility = View.GONE
                }
                // Default tones show name and info but no size or settings button.
                items[position].isDefault -> {
                    holder.settingView.visibility = View.GONE
                    holder.sizeText.visibility = View.GONE
                    holder.addLayout.visibility = View.GONE
                    holder.infoLayout.visibility = View.VISIBLE
                }
                else -> {
                    holder.settingView.visibility = View.VISIBLE
                    holder.sizeText.visibility = View.VISIBLE
                    holder.addLayout.visibility = View.GONE
                    holder.infoLayout.visibility = View.VISIBLE
                }
            }
            // INVISIBLE keeps the icon's space, so rows stay aligned whether or not they are
            // selected.
            holder.selectIcon.visibility =
                if (item.isSelect) View.VISIBLE else View.INVISIBLE

            // The add-row separator is shown only while the list holds three or fewer entries.
            holder.addLine.visibility = if (items.size > 3) View.GONE else View.VISIBLE
            holder.titleText.visibility = View.GONE

            // showFileName wins when it is non-null; otherwise fileName is used. Only a trailing
            // .wav, .mp3 or .pcm is cut at the last dot. For example, "ring.mp3" becomes "ring",
            // "a.b.wav" becomes "a.b", and "ring.aac" stays unchanged.
            var name = item.showFileName ?: item.fileName
            if (!TextUtils.isEmpty(name) && name!= null &&
                (name.endsWith(".wav") ||
                        name.endsWith(".mp3") || name.endsWith(".pcm")
                )
            ) {
                name = name.substring(0, name.lastIndexOf('.'))
            }
            holder.nameText.text = name
            // Shows the label text followed by the raw fileSize string, with no unit conversion.
            holder.sizeText.text = (BaseApplication.getInstance().getString(R.string.file_size)
                    + item.fileSize)
            // The position is the one captured at bind time. The "add" row also gets this
            // listener, so a tap on it arrives as an ordinary item click.
            holder.itemView.setOnClickListener {
                itemClickCallback?.onItemClick(item, position)
            }

            holder.settingView.setOnClickListener {
                settingCallback?.onClick(item)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptToneViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.broadcast_content_item_layout, parent, false)
        return PromptToneViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class PromptToneViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<AppCompatTextView>(R.id.sound_name_tv)
        val sizeText = itemView.findViewById<AppCompatTextView>(R.id.file_size_tv)
        val settingView = itemView.findViewById<View>(R.id.sound_setting_tv)
        val titleText = itemView.findViewById<AppCompatTextView>(R.id.sound_title_tv)
        val infoLayout = itemView.findViewById<View>(R.id.sound_info_layout)
        val line1 = itemView.findViewById<View>(R.id.line1)
        val selectIcon = itemView.findViewById<View>(R.id.select_icon)
        val addLayout = itemView.findViewById<View>(R.id.add_layout)
        val addLine = itemView.findViewById<View>(R.id.add_line)
    }
}
