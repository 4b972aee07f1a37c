package cloud.torvitro.cassa;

import java.util.HashMap;
import java.util.Map;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that gives every test a new sandbox, i.e. a fresh app process: the generated modules keep
 * their state in statics (process globals, isFirst, mostCurrent), which Robolectric would carry from one test to
 * the next inside one sandbox.
 */
public class AppRunner extends RobolectricTestRunner {
    private static final Map<FrameworkMethod, Integer> processes = new HashMap<>();

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        Integer process = processes.computeIfAbsent(method, m -> processes.size());
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("cloud.torvitro.cassa.Process" + process).build();
    }
}
