package ray.mintcat.aboleth.impl

import java.time.LocalDate

object AbolethOther {

    /** Today's date, such as 2026-12-17. */
    fun now() = LocalDate.now().toString()
}
