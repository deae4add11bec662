/*
 * Lets a StepRunner fill an action list through an ActionCollector, then runs every listed action
 * in order, even after failures.
 */
package unnamed

class SafeForEachRunner<T> {

    companion object {
        // 실행할 작업들을 먼저 모은 뒤 모두 실행하고, 발생한 예외는 첫 예외에 묶어 마지막에 던진다
        suspend fun <T> forEachCollectingErrors(items: List<T>, runner: StepRunner) {
            val actions = ArrayList<suspend () -> Unit>()
            runner.run(ActionCollector(items, actions, null))
            var firstError: Throwable? = null
            for (action in actions) {
                try {
                    action()
                } catch (e: Throwable) {
                    if (firstError == null) {
                        firstError = e
                    } else {
                        firstError.addSuppressed(e)
                    }
                }
            }
            // Returns normally when no action threw, including when the list is empty.
            firstError?.let { throw it }
        }
    }
}
