import java.io.File;

import org.gradle.api.internal.GradleInternal;
import org.gradle.api.plugins.ExtensionAware;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.internal.resource.TextFileResourceLoader;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.internal.service.ServiceRegistry;
import org.gradle.testfixtures.ProjectBuilder;

/** Does Gradle's part for the compiled init script, with Gradle's own classes, in-process. */
public class RunInitScript {

    /**
     * Each run builds a throwaway project, so the script only ever sees a fresh Gradle whose ext
     * starts empty.
     */
    public static void main(String[] args) {
        GradleInternal gradle = (GradleInternal) ProjectBuilder.builder().build().getGradle();
        ijtgttaskstate23_4cxno2nnqf8i78vardykspwad script = new ijtgttaskstate23_4cxno2nnqf8i78vardykspwad();
        // The script must run before ext is read on the next line, because the script is what sets
        // taskJvmArgs.
        System.out.println("run() returned:         " + run(script, gradle, gradle.getServices()));
        System.out.println("gradle.ext.taskJvmArgs: "
                + ((ExtensionAware) gradle).getExtensions().getExtraProperties().get("taskJvmArgs"));
        System.out.println("origin:                 " + ScriptOriginUtil.getOriginClassIdentifier(script));
    }

    /** Gives the script its source as Gradle does for an init script file, then inits and runs it. */
    static Object run(ijtgttaskstate23_4cxno2nnqf8i78vardykspwad script, Object target, ServiceRegistry services) {
        // Resolved against the working directory, so the source names init.gradle there.
        File file = new File("init.gradle").getAbsoluteFile();
        script.setScriptSource(new TextResourceScriptSource(
                services.get(TextFileResourceLoader.class).loadFile("initialization script", file)));
        // Order matters: source, then init with target and services, then run, which reads ext
        // from that target.
        script.init(target, services);
        return script.run();
    }
}
