// Runs inside Maven (gmavenplus-plugin, phase generate-sources) before android-resources.groovy.
// The files of src/main/java that match a pattern of build/sources/*.txt (Ant-style: *, **, ?;
// '#' starts a comment) are copied to target/included-src, the build's source directory; files
// that are listed no more are removed from it. stubs/ is added as a second source root.
import java.nio.file.Files
import java.nio.file.StandardCopyOption

def base = project.basedir
def src = new File(base, 'src/main/java')
def out = new File(project.build.directory, 'included-src')
def toRegex = { String glob ->
    def sb = new StringBuilder('^')
    for (int i = 0; i < glob.length(); i++) {
        char c = glob.charAt(i)
        if (c == '*' as char && i + 1 < glob.length() && glob.charAt(i + 1) == '*' as char) {
            i++
            if (i + 1 < glob.length() && glob.charAt(i + 1) == '/' as char) { sb << '(?:.*/)?'; i++ }   // "**/": no or any folders
            else sb << '.*'
        } else if (c == '*' as char) sb << '[^/]*'
        else if (c == '?' as char) sb << '[^/]'
        else sb << java.util.regex.Pattern.quote(c as String)
    }
    java.util.regex.Pattern.compile(sb.append('$').toString())
}
def patterns = []
new File(base, 'build/sources').listFiles().findAll { it.name.endsWith('.txt') }.sort().each { f ->
    f.eachLine { l -> l = l.replaceAll(/#.*/, '').trim(); if (l) patterns << toRegex(l) }
}
def wanted = [] as Set
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (patterns.any { it.matcher(rel).matches() }) wanted << rel
}
if (out.isDirectory()) out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = out.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (!wanted.contains(rel)) f.delete()
}
wanted.each { rel ->
    def from = new File(src, rel), to = new File(out, rel)
    if (!to.isFile() || to.lastModified() != from.lastModified()) {
        to.parentFile.mkdirs()
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
    }
}
project.addCompileSourceRoot(new File(base, 'stubs').path)
log.info("sources: ${wanted.size()} files of src/main/java, plus stubs/")
