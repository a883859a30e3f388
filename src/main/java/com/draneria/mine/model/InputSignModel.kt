/*
 * An operation-free model whose detachView holds nothing to release.
 */
package com.draneria.mine.model

import com.draneria.mine.contract.InputSignContract

class InputSignModel : InputSignContract.Model {

    override fun detachView() {
    }

}
