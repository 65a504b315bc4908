/*
 * Shows gateway messages in a RecyclerView as three kinds of row: month headers, message rows and
 * a footer. getItemViewType picks the kind from each model's isTitle and isEnd flags.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in: a header gets
 * the month text, and a message row gets its new-message indicator, time, content and colours. The
 * context and the list are set once at construction, and nothing in the class replaces them.
 */
package app.gateway.msg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hm.adbase.R
import com.torrelia.care.viewer.gateway.model.GatewayIotMessageModel

class GatewayMessageAdapter(context: Context, messageList: List<GatewayIotMessageModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; they only need to differ
     * from each other.
     */
    private val TYPE_TITLE = 1
    private val TYPE_ITEM = 2
    private val TYPE_END = 3

    /**
     * Used in onBindViewHolder for the low-power string and every text colour; the color lookups
     * assert it non-null.
     */
    private var context: Context? = null
    private var messages: List<GatewayIotMessageModel>? = null

    init {
        this.context = context
        this.messages = messageList
    }



    /**
     * A null list and an empty list both give 0 rows, so neither bind nor view-type lookup is ever
     * reached for them.
     */
    override fun getItemCount(): Int {
        if (messages == null || messages!!.isEmpty()) {
            return 0
        }
        return messages!!.size
    }

    /**
     * isTitle is tested before isEnd, so a model with both flags is shown as a header; a null
     * model falls back to an ordinary item.
     */
    override fun getItemViewType(position: Int): Int {
        val messageModel = messages?.get(position)
        if (messageModel != null) {
            if (messageModel.isTitle) {
                return TYPE_TITLE
            } else if (messageModel.isEnd) {
                return TYPE_END
            } else {
                return TYPE_ITEM
            }
        }
        return TYPE_ITEM
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageModel = messages?.get(position)
        if (messageModel != null) {
            if (holder is MonthViewHolder) {
                // The header shows the text before the first "-" of getDisMsgMonth, e.g. "05-xyz"
                // shows "05"; with no "-" the text is not set and the view keeps what it last
                // showed.
                var index = messageModel.getDisMsgMonth().indexOf("-")
                if (index != -1) {
                    val month: String = messageModel.getDisMsgMonth().substring(0, index)
                    holder.getMonthText().text = month
                }
            } else if (holder is MessageViewHolder) {
                val indicator: CheckBox = holder.getIndicator()
                // The checkbox acts only as a new/read marker that mirrors isNewMessage.
                indicator.isChecked = messageModel.isNewMessage()
                val date_F = "\t\t"
                // The date shows the text after the last "-", with each space turned into two
                // tabs, e.g. "a-b-12 10:30" becomes "12\t\t10:30"; with no "-" the date text is
                // left as it was.
                var index = messageModel.getDisMessageTime().lastIndexOf("-")
                if (index != -1) {
                    var tempStr: String =
                        messageModel.getDisMessageTime().substring(index + 1, messageModel.getDisMessageTime().length)
                    holder.getDateText().text = tempStr.replace(" ", date_F)
                }
                // These event ids always show the low-power string in red, in place of the message
                // content. The date colour follows whether the message is new.
                if (messageModel!!.getEventId() == 0x74.toLong()
                    || messageModel!!.getEventId() == 0xd8.toLong()
                    || messageModel!!.getEventId() == 0x330.toLong()
                    || messageModel!!.getEventId() == 0x394.toLong()
                    || messageModel!!.getEventId() == 0x2cc.toLong()
                    || messageModel!!.getEventId() == 0x13c.toLong()
                ) {
                    holder.getContentText().text = context?.getString(R.string.device_low_power)
                    // In this branch only the date colour depends on isNewMessage (red or grey
                    // 666666), while the content is red for both.
                    holder.getDateText().setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            if (messageModel.isNewMessage()) R.color.color_EB0000 else com.hm.base.R.color.color_666666
                        )
                    )
                    holder.getContentText()
                        .setTextColor(ContextCompat.getColor(context!!, R.color.color_EB0000))
                } else {
                    // Both colours are set on every path because rows are recycled, so a colour
                    // left unset would carry over from the previous message.
                    holder.getContentText().text = messageModel.getMsgContent()
                    if (messageModel.isNewMessage()) {
                        holder.getDateText()
                            .setTextColor(ContextCompat.getColor(context!!, R.color.color_EB0000))
                        holder.getContentText()
                            .setTextColor(ContextCompat.getColor(context!!, R.color.color_EB0000))
                    } else {
                        holder.getDateText()
                            .setTextColor(ContextCompat.getColor(context!!, com.hm.base.R.color.color_666666))
                        holder.getContentText()
                            .setTextColor(ContextCompat.getColor(context!!, com.hm.base.R.color.color_333333))
                    }
                }
            }
        }

    }


    /**
     * Any viewType other than title or end gets the message layout, which matches the TYPE_ITEM
     * fallback in getItemViewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            var inflater: View =
                LayoutInflater.from(parent.context).inflate(com.torrelia.care.viewer.R.layout.gateway_iot_msg_item_title_layout, parent, false)
            return MonthViewHolder(inflater)
        } else if (viewType == TYPE_END) {
            var inflater: View =
                LayoutInflater.from(parent.context).inflate(com.torrelia.care.viewer.R.layout.gateway_iot_msg_below_layout, parent, false)
            return FooterViewHolder(inflater)
        } else {
            var inflater: View = LayoutInflater.from(parent.context)
                .inflate(com.torrelia.care.viewer.R.layout.gateway_iot_msg_item_layout, parent, false)
            return MessageViewHolder(inflater)

        }

    }

    /**
     * Finds the month view once when the holder is made, so binding does no lookup; the setter can
     * point it at another view.
     */
    class MonthViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var monthText: TextView =
            itemView.findViewById(com.torrelia.care.viewer.R.id.message_month_tv)

        fun setMonthText(monthText: TextView) {
            this.monthText = monthText
        }

        fun getMonthText(): TextView {
            return monthText
        }

    }

    /**
     * Finds the indicator, content and date views once per inflated row and reuses them on each
     * bind.
     */
    class MessageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var indicator: CheckBox =
            itemView.findViewById(com.torrelia.care.viewer.R.id.indicator)
        private var contentText: TextView =
            itemView.findViewById(com.torrelia.care.viewer.R.id.msg_content_tv)

        private var dateText: TextView =
            itemView.findViewById(com.torrelia.care.viewer.R.id.msg_date_tv)

        fun setIndicator(indicator: CheckBox) {
            this.indicator = indicator
        }

        fun getIndicator(): CheckBox{
            return indicator
        }

        fun setContentText(contentText: TextView) {
            this.contentText = contentText
        }

        fun getContentText(): TextView {
            return contentText
        }

        fun setDateText(dateText: TextView) {
            this.dateText = dateText
        }

        fun getDateText(): TextView {
            return dateText
        }

    }

    /**
     * Holds the footer layout only; onBindViewHolder matches neither holder check for it, so it is
     * never changed after inflation.
     */
    class FooterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
