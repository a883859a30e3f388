/*
 * Implements SystemMsgContract.Model with no state, so its detachView override does nothing.
 */
package com.draneria.message.model

import com.draneria.message.contract.SystemMsgContract

class SystemMsgModel : SystemMsgContract.Model {


    override fun detachView() {

    }
}
