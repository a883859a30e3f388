/*
 * Supplies an empty home model whose detachView does nothing.
 */
package com.draneria.pharmacist.home.model

import com.draneria.pharmacist.home.contract.HomeContract

class HomeModel : HomeContract.Model{
    override fun detachView() {}
}
