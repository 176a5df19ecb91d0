/*
 * Select variant that registers its clauses in random order, so that no clause wins just by being
 * listed first. Registrations are buffered in clauses, then doSelect shuffles and registers them
 * all before running the normal select.
 */
package kotlinx.coroutines.selects

@PublishedApi
internal open class UnbiasedSelectImplementation<R> protected constructor() : SelectImplementation<R>(null) {
    lateinit var clauses: MutableList<ClauseData>
    
    override fun SelectClause0.registerClause0(block: suspend () -> R) {
        clauses.add(ClauseData(clauseObject, regFunc, processResFunc, PARAM_CLAUSE_0, block, onCancellationConstructor))
    }
    
    override fun <Q> SelectClause1<Q>.registerClause1(block: suspend (Q) -> R) {
        clauses.add(ClauseData(clauseObject, regFunc, processResFunc, null, block, onCancellationConstructor))
    }
    
    override suspend fun doSelect(): R {
        shuffleAndRun()
        return super.doSelect()
    }
    
    fun shuffleAndRun() {
        try {
            clauses.shuffle()
            for (clauseData in this@UnbiasedSelectImplementation.clauses) {
                with(clauseData) {
                    registerSelectClause()
                }
            }
        } finally {
            // Clearing in finally empties the buffer even when a registration throws.
            this@UnbiasedSelectImplementation.clauses.clear()
        }
    }
}
