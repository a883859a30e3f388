/*
 * Implements MsgDetailsContract.Model with no state, so its detachView override does nothing.
 */
package com.draneria.message.model

import com.draneria.message.contract.MsgDetailsContract

class MsgDetailsModel : MsgDetailsContract.Model {


    override fun detachView() {

    }
}
