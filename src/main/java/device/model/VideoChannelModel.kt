/*
 * Pairs a channel mode, defaulting to 4, with a selection flag; both are mutable and compared by
 * value.
 */
package device.model

data class VideoChannelModel(
    private var channelMode: Int = 4,
    private var isSelect: Boolean = false
) {

    fun getChannelMode(): Int =
        channelMode

    fun isSelect(): Boolean =
        isSelect

    fun setChannelMode(channelMode: Int) {
        this.channelMode = channelMode
    }

    fun setSelect(select: Boolean) {
        isSelect = select
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is VideoChannelModel -> false
            channelMode != other.channelMode -> false
            isSelect != other.isSelect -> false
            else -> true
        }
    }

    /**
     * Combines the mode with 1 or 0 for the flag, matching equals; e.g. mode 4 selected gives
     * 31*4+1 = 125.
     */
    override fun hashCode(): Int {
        var result = channelMode
        result = 31 * result + (if (isSelect) 1 else 0)
        return result
    }
}
