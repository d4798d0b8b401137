/*
 * Each test runs the script against a fresh ProjectBuilder Gradle instance and checks a different
 * effect: the returned list matches the taskJvmArgs extra property, the origin identifier,
 * rebuilding a cleared call-site cache, metaclass lookup for a subclass, and the error for a
 * target without ext.
 */
import static org.junit.jupiter.api.Assertions.*;

import groovy.lang.GroovySystem;
import groovy.lang.MissingPropertyException;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.List;

import org.gradle.api.internal.GradleInternal;
import org.gradle.api.plugins.ExtensionAware;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;

class InitScriptTest {

    GradleInternal gradle = (GradleInternal) ProjectBuilder.builder().build().getGradle();
    ijtgttaskstate23_4cxno2nnqf8i78vardykspwad script = new ijtgttaskstate23_4cxno2nnqf8i78vardykspwad();

    Object taskJvmArgs() {
        return ((ExtensionAware) gradle).getExtensions().getExtraProperties().get("taskJvmArgs");
    }

    @Test
    void runPutsTheJvmArgsOnGradleExt() {
        List<?> returned = (List<?>) RunInitScript.run(script, gradle, gradle.getServices());
        // assertSame checks identity, so run() must return the very list it stored on ext.
        assertSame(returned, taskJvmArgs());
        assertEquals(8, returned.size());
        assertEquals("-XX:TieredStopAtLevel=1", returned.get(0));
        assertEquals("-Dmanagement.endpoints.jmx.exposure.include=*", returned.get(6));
    }

    @Test
    void tellsGradleItsOrigin() {
        RunInitScript.run(script, gradle, gradle.getServices());
        assertEquals("_BuildScript__d5be8e0a28d03e8928062b228a116af3", ScriptOriginUtil.getOriginClassIdentifier(script));
    }

    @Test
    void clearedCallSitesAreRebuilt() throws Exception {
        // The static soft reference is cleared before the run, and the last assertion checks that
        // the run filled it again.
        Field ref = ijtgttaskstate23_4cxno2nnqf8i78vardykspwad.class.getDeclaredField("$callSiteArrayRef");
        ref.setAccessible(true);
        ((SoftReference<?>) ref.get(null)).clear();
        Object returned = RunInitScript.run(script, gradle, gradle.getServices());
        assertSame(returned, taskJvmArgs());
        assertNotNull(((SoftReference<?>) ref.get(null)).get());
    }

    @Test
    void subclassGetsItsOwnMetaClass() {
        // The trailing {} makes an anonymous subclass, so $getStaticMetaClass must return that
        // subclass's metaclass, not the base class's.
        ijtgttaskstate23_4cxno2nnqf8i78vardykspwad sub = new ijtgttaskstate23_4cxno2nnqf8i78vardykspwad() {};
        assertSame(GroovySystem.getMetaClassRegistry().getMetaClass(sub.getClass()), sub.$getStaticMetaClass());
        assertSame(GroovySystem.getMetaClassRegistry().getMetaClass(script.getClass()), script.$getStaticMetaClass());
    }

    @Test
    void targetWithoutExtThrowsMissingProperty() {
        // A plain Object has no ext property, so the script fails when it reads ext; getProperty
        // names that property.
        MissingPropertyException e = assertThrows(MissingPropertyException.class,
                () -> RunInitScript.run(script, new Object(), gradle.getServices()));
        assertEquals("ext", e.getProperty());
    }
}
