package errors

import jp.co.talvaza.activity.data.error.entity.AppError

/** The string resource of the message this error shows. */
fun AppError.toStringRes(): Int = ErrorMapper.stringResOf(this)
