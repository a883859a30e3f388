/*
 * Implements Msg1Contract.Model with no state, so its detachView override does nothing.
 */
package com.draneria.message.model

import com.draneria.message.contract.Msg1Contract

class Msg1Model : Msg1Contract.Model {


    override fun detachView() {

    }
}
