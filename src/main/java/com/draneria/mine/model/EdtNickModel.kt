/*
 * Model exposing no calls; detachView is empty with nothing held.
 */
package com.draneria.mine.model

import com.draneria.mine.contract.EdtNickContract

class EdtNickModel : EdtNickContract.Model {
    override fun detachView() {

    }

}
