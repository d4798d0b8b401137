/*
 * Builds a fixed list of JVM arguments, stores it on the script's "ext" object under the name
 * taskJvmArgs, and returns the same list. run reads "ext" through the single Groovy call site,
 * which is kept in a softly referenced CallSiteArray. The property write goes through Gradle's
 * dynamic-dispatch interceptor. $getStaticMetaClass resolves the metaclass and caches ClassInfo
 * for this exact class.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;
import java.util.List;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.initialization.InitScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.classpath.declarations.GroovyDynamicDispatchInterceptors;
import org.gradle.internal.instrumentation.api.types.BytecodeInterceptorFilter;
import org.gradle.internal.scripts.ScriptOrigin;

public class ijtgttaskstate23_4cxno2nnqf8i78vardykspwad extends InitScript implements ScriptOrigin {

    public String getOriginalClassName() {
        return "_BuildScript_";
    }

    public String getContentHash() {
        return "d5be8e0a28d03e8928062b228a116af3";
    }

    /**
     * Calling $getCallSiteArray here builds the call-site cache before run first needs it.
     */
    public ijtgttaskstate23_4cxno2nnqf8i78vardykspwad() {
        $getCallSiteArray();
    }

    public Object run() {
        CallSite[] callSites = $getCallSiteArray();
        // The flags turn on JMX and related management options, and this same list object is what
        // run returns.
        List jvmArgs = ScriptBytecodeAdapter.createList(new Object[] {
                "-XX:TieredStopAtLevel=1", "-Dspring.output.ansi.enabled=always", "-Dcom.sun.management.jmxremote",
                "-Dspring.jmx.enabled=true", "-Dspring.liveBeansView.mbeanDomain",
                "-Dspring.application.admin.enabled=true", "-Dmanagement.endpoints.jmx.exposure.include=*",
                "-Dij.spring.boot.application.process=890aa877-debb-412b-8a70-7cceb69fbf41" });
        try {
            // callSites[0] is named "ext", so this fetches the script's extra-properties object
            // and sets taskJvmArgs on it, with a null sender.
            GroovyDynamicDispatchInterceptors
                    .intercept_setProperty(jvmArgs, null, callSites[0].callGroovyObjectGetProperty(this),
                            "taskJvmArgs", "ijtgttaskstate23_4cxno2nnqf8i78vardykspwad",
                            BytecodeInterceptorFilter.INSTRUMENTATION_ONLY);
        } catch (Throwable e) {
            // Any failure, checked exceptions included, is rethrown unchecked, so run needs no
            // throws clause.
            throw UncheckedException.throwAsUncheckedException(e);
        }
        return jvmArgs;
    }

    protected MetaClass $getStaticMetaClass() {
        // A subclass gets a freshly initialised metaclass instead of the ClassInfo cached for this
        // class.
        if (getClass() != ijtgttaskstate23_4cxno2nnqf8i78vardykspwad.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo localClassInfo = $staticClassInfo;
        if (localClassInfo == null) {
            localClassInfo = $staticClassInfo = ClassInfo.getClassInfo(getClass());
        }
        return localClassInfo.getMetaClass();
    }

    private static /* synthetic */ void $createCallSiteArrayNames(String[] pNames) {
        // Index 0 must match the callSites[0] read in run, and the array of size 1 in
        // $createCallSiteArray has room only for this name.
        pNames[0] = "ext";
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        $createCallSiteArrayNames(names);
        return new CallSiteArray(ijtgttaskstate23_4cxno2nnqf8i78vardykspwad.class, names);
    }

    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // The garbage collector may clear the soft reference, and then the array is rebuilt and
        // instrumented again.
        if ($callSiteArrayRef == null || (array = (CallSiteArray) $callSiteArrayRef.get()) == null) {
            array = $instrumentedCallSiteArray();
            $callSiteArrayRef = new SoftReference<CallSiteArray>(array);
        }
        return array.array;
    }

    private static /* synthetic */ CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray array = $createCallSiteArray();
        // The call sites are filtered with INSTRUMENTATION_ONLY before first use, so calls made
        // through them can be intercepted.
        Instrumented.groovyCallSites(array, BytecodeInterceptorFilter.INSTRUMENTATION_ONLY);
        return array;
    }

    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private static /* synthetic */ SoftReference $callSiteArrayRef;
}
