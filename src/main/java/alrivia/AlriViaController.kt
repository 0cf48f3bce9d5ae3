package alrivia

import app.setting.adapter.AlriViaRowBinder

/** Listener of the design setting rows: a tapped row hands on its theme mode. */
interface AlriViaController : AlriViaRowBinder.SettingListener
