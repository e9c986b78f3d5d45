package cn.evnoria.wxapi

/** WeChat starts this activity with its pay answers. */
class WXPayEntryActivity : WXEntryActivity()
