/*
 * Implements ShenFangMsgContract.Model with no state, so its detachView override does nothing.
 */
package com.draneria.message.model

import com.draneria.message.contract.ShenFangMsgContract

class ShenFangMsgModel : ShenFangMsgContract.Model {


    override fun detachView() {

    }
}
