package tv.belive.broadcaster

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Runs tests on the real application, each as a new process would start it. Android creates the
 * manifest's content providers (here the Facebook SDK's init provider, on which the graph's
 * FacebookManager depends) before Application.onCreate; Robolectric keeps that step behind a
 * switch, which this runner turns on. Robolectric keeps libraries' statics from test to test:
 * Branch's session is dropped (with the SDK's own shutDown) before the application starts.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        Class.forName("io.branch.referral.Branch", true, sandbox.robolectricClassLoader)
            .getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
