// Stand-in for Walle's ChannelInfo (library not served here): a channel and its extra entries.
package com.meituan.android.walle

class ChannelInfo(val channel: String?, val extraInfo: Map<String, String>)
