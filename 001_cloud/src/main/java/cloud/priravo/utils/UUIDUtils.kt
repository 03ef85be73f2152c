package cloud.priravo.utils

import java.util.UUID

/** Canonical hex without dashes, lower-case. */
fun UUID.toHexString(): String = toString().replace("-", "").lowercase()
