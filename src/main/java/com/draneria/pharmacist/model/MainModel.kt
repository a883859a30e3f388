/*
 * Supplies the main screen's model, whose detachView does nothing.
 */
package com.draneria.pharmacist.model

import com.draneria.pharmacist.contract.MainContract

class MainModel : MainContract.Model {
    override fun detachView() {

    }
}
