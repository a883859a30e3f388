/*
 * Model with no calls of its own; detachView does nothing.
 */
package com.draneria.mine.model

import com.draneria.mine.contract.EdtPwdSendCodeContract

class EdtPwdSendCodeModel : EdtPwdSendCodeContract.Model {
    override fun detachView() {

    }

}
