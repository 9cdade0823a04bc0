// Runs inside Maven (gmavenplus-plugin, goal execute, phase generate-sources), once per build.
// 1. Every resolved dependency of type "aar" (direct or transitive, any scope) is unpacked to
//    target/aar/<groupId>/<artifactId>-<version>/, and the Maven artifact itself is re-pointed
//    at the unpacked classes.jar (merged with any libs/*.jar) and marked "added to class path",
//    so that kotlinc, javac and surefire all see its classes. Maven resolves the artifacts of a
//    project once per build, so every later plugin sees the re-pointed files.
// 2. The AARs' res/ are rewritten for Debian's aapt (aapt 1 with the framework-res of
//    Android 10, API 29): aapt2-only syntax (<id name>, <macro>/@macro, fractions in <dimen>,
//    formats on android: attrs in <declare-styleable>, @id forward references) becomes aapt 1
//    syntax; references to framework resources newer than API 29 are dropped (attrs, style
//    items, other values) or, for the API 31+ system_* colors, replaced by a grey.
// 3. aapt compiles the app's res/ plus every AAR's res/ into one resource APK
//    (target/resources.ap_) and writes R.java for the app package and, through
//    --extra-packages, for every library package (target/generated-sources/r, added as a
//    source root). Framework attrs dropped from <declare-styleable>s are put back into
//    R.styleable with their SDK 35 ids (read from the android-all jar), and each library R is
//    cut down to the symbols of its R.txt.
// 4. com/android/tools/test_config.properties is written to target/test-classes, so that
//    Robolectric (4.18.1 reads android_merged_manifest, android_resource_apk and
//    android_custom_package) loads the app's resources from that APK.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Element
import org.w3c.dom.Node

def prop = { String k, String dflt -> (session.userProperties[k] ?: project.properties[k] ?: dflt) as String }
def base = project.basedir
def target = new File(project.build.directory)
def manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
def appRes = new File(base, prop('android.res', 'src/main/res'))
def appAssets = new File(base, prop('android.assets', 'src/main/assets'))
def frameworkRes = new File(prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk'))
def aapt = prop('android.aapt', 'aapt')
def genDir = new File(target, 'generated-sources/r')
def resApk = new File(target, 'resources.ap_')
def aarRoot = new File(target, 'aar')
final String ANDROID_NS = 'http://schemas.android.com/apk/res/android'

if (!frameworkRes.isFile()) {
    throw new IllegalStateException("${frameworkRes} missing: apt-get install aapt android-framework-res")
}
def run = { List<String> cmd ->
    def p
    try { p = cmd.execute() } catch (IOException e) {
        throw new IllegalStateException("cannot run ${cmd[0]}: apt-get install aapt android-framework-res", e)
    }
    def out = new StringBuffer(), err = new StringBuffer()
    p.waitForProcessOutput(out, err)
    [p.exitValue(), out.toString(), err.toString()]
}

// ---- framework resources known to aapt (type/name of every public resource) --------------
def fwList = new File(target, 'aar/framework-res.txt')
if (!fwList.isFile() || fwList.lastModified() < frameworkRes.lastModified()) {
    def (rc, out, err) = run([aapt, 'dump', 'resources', frameworkRes.path])
    if (rc != 0) throw new IllegalStateException("aapt dump of ${frameworkRes} failed: ${err}")
    def names = new TreeSet<String>()
    out.eachLine { l ->
        def m = l =~ /spec resource 0x[0-9a-f]+ android:(\w+\/[\w.]+): flags=0x([0-9a-f]+)/
        if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) names << m.group(1)
    }
    fwList.parentFile.mkdirs()
    fwList.text = names.join('\n')
}
def fw = fwList.readLines() as HashSet<String>
// "@android:color/x", "?android:attr/x", "?android:x", "@*android:..." -> null if known, else the name
def missingRef = { String v ->
    def m = v =~ /[@?]\*?android:(?:(\w+)\/)?([\w.]+)/
    while (m.find()) {
        def type = m.group(1) ?: 'attr'
        if (v.charAt(m.start()) == ('@' as char) && type == 'attr') continue
        if (!fw.contains("${type}/${m.group(2)}" as String)) return "${type}/${m.group(2)}"
    }
    return null
}

// ---- rewriting AAR res/ for aapt 1 --------------------------------------------------------
def droppedStyleableAttrs = [] as LinkedHashSet<String>   // "Styleable:attrName"
def dropped = [] as LinkedHashSet<String>
def dbf = DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def writeXml = { org.w3c.dom.Document doc, File f ->
    def t = TransformerFactory.newInstance().newTransformer()
    t.setOutputProperty(OutputKeys.ENCODING, 'UTF-8')
    f.withOutputStream { os -> t.transform(new DOMSource(doc), new StreamResult(os)) }
}
def elements = { Node n -> (0..<n.childNodes.length).collect { n.childNodes.item(it) }.findAll { it instanceof Element } }

// A framework color that Android 10 lacks (the API 31+ system_* palette) is replaced by this
// grey, so that the resource stays defined; everything else that is missing is dropped.
final String MISSING_COLOR = '#ff808080'
def macros = [:]          // aapt2 <macro name="x">value</macro>, expanded in place (per AAR)
def expand
expand = { String v ->
    if (v == null || !v.contains('@macro/')) return v
    v.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros.containsKey(n) ? expand(macros[n]) : all }
}
// returns [newValue, problem]: problem is null when the value is fine for aapt 1
def fixValue = { String v ->
    def e = expand(v)
    def miss = missingRef(e)
    if (miss == null) return [e, null]
    if (miss.startsWith('color/')) return [e.replaceAll(/@\*?android:color\/[\w.]+/) { all -> fw.contains('color/' + all.replaceAll(/.*\//, '')) ? all : MISSING_COLOR }, null]
    return [e, miss]
}
def fixText = { Element el ->    // text-only element: expand/replace its text; false if unusable
    if (elements(el)) return true
    def (nv, miss) = fixValue(el.textContent)
    if (miss) return false
    if (nv != el.textContent) el.textContent = nv
    return true
}

def fixValues = { File f ->
    def doc = dbf.newDocumentBuilder().parse(f)
    boolean changed = false
    def root = doc.documentElement
    for (Element res : elements(root)) {
        String tag = res.tagName
        String name = res.getAttribute('name')
        if (tag == 'id') {        // aapt2 shorthand <id name="x"/>; aapt 1 wants <item type="id" name="x"/>
            def item = doc.createElement('item')
            item.setAttribute('type', 'id'); item.setAttribute('name', name)
            root.replaceChild(item, res); changed = true; continue
        }
        if (tag == 'dimen' && res.textContent.trim().endsWith('%')) {   // aapt2 takes a fraction in <dimen>
            def item = doc.createElement('item')
            item.setAttribute('name', name); item.setAttribute('type', 'dimen'); item.setAttribute('format', 'fraction')
            item.textContent = res.textContent.trim()
            root.replaceChild(item, res); changed = true; continue
        }
        if (tag in ['macro', 'overlayable', 'staging-public-group', 'staging-public-group-final']) {
            root.removeChild(res); changed = true; continue
        }
        if (tag == 'declare-styleable') {
            for (Element a : elements(res)) {
                def n = a.getAttribute('name')
                if (!n.startsWith('android:')) continue
                if (a.hasAttribute('format')) { a.removeAttribute('format'); changed = true }
                if (!fw.contains("attr/${n.substring(8)}" as String)) {
                    res.removeChild(a); changed = true
                    droppedStyleableAttrs << "${name}:${n.substring(8)}"
                }
            }
            continue
        }
        if (tag == 'style') {
            def parent = res.getAttribute('parent')
            def ref = parent.startsWith('android:') ? '@' + parent : parent
            if (parent && missingRef(ref.contains('/') ? ref : ref.replaceFirst('@android:', '@android:style/'))) {   // a parent without a type names a style
                root.removeChild(res); changed = true; dropped << "style ${name} (parent ${parent}) in ${f.parentFile.name}"; continue
            }
            for (Element item : elements(res)) {
                def n = item.getAttribute('name')
                def before = item.textContent
                def ok = !(n.startsWith('android:') && !fw.contains("attr/${n.substring(8)}" as String)) && fixText(item)
                if (!ok) { res.removeChild(item); changed = true; dropped << "style ${name} item ${n} in ${f.parentFile.name}" }
                else if (item.textContent != before) changed = true
            }
            continue
        }
        def before = res.textContent
        boolean ok = true
        if (elements(res)) {      // arrays, plurals: fix each <item>
            for (Element item : elements(res)) { def b = item.textContent; if (!fixText(item)) ok = false; else if (b != item.textContent) changed = true }
        } else {
            ok = fixText(res)
        }
        if (!ok) { root.removeChild(res); changed = true; dropped << "${tag} ${name} in ${f.parentFile.name}" }
        else if (res.textContent != before) changed = true
    }
    if (changed) writeXml(doc, f)
}

def fixXml = { File f ->
    def doc
    try { doc = dbf.newDocumentBuilder().parse(f) } catch (e) { return }
    boolean changed = false
    def walk
    walk = { Element e ->
        def attrs = e.attributes
        for (int i = attrs.length - 1; i >= 0; i--) {
            def a = attrs.item(i)
            if (a.namespaceURI == ANDROID_NS && !fw.contains("attr/${a.localName}" as String)) {
                e.removeAttributeNode(a); changed = true; dropped << "${f.parentFile.name}/${f.name} ${a.name}"; continue
            }
            if (a.value.startsWith('@id/')) { a.value = '@+id/' + a.value.substring(4); changed = true }  // aapt 1 wants ids declared before use
            def (nv, miss) = fixValue(a.value)
            if (miss) { e.removeAttributeNode(a); changed = true; dropped << "${f.parentFile.name}/${f.name} ${a.name}=${a.value}" }
            else if (nv != a.value) { a.value = nv; changed = true }
        }
        elements(e).each { walk(it) }
    }
    walk(doc.documentElement)
    if (changed) writeXml(doc, f)
}

def aapt1Compat = { File res ->
    def dirs = res.listFiles()?.findAll { it.directory } ?: []
    macros.clear()
    dirs.findAll { it.name.startsWith('values') }.each { dir ->
        dir.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
            def m = f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/
            while (m.find()) macros[m.group(1)] = m.group(2).trim()
        }
    }
    dirs.each { dir ->
        dir.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
            if (dir.name.startsWith('values')) fixValues(f) else fixXml(f)
        }
    }
}

// ---- AARs: unpack, classes.jar onto the class path, collect res/ and packages -------------
def onClassPath = new DefaultArtifactHandler('aar')
onClassPath.extension = 'aar'
onClassPath.language = 'java'
onClassPath.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name} in ${zip}")
            if (e.directory) { out.mkdirs() } else {
                out.parentFile.mkdirs()
                zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { os -> os << ins } }
            }
        }
    }
}

def libResDirs = []
def libPackages = new LinkedHashSet<String>()
def libSymbols = [:]      // library package -> its AARs' R.txt files
def inputs = [manifest, frameworkRes]
def scriptFile = new File(base, 'build/android-resources.groovy')
if (scriptFile.isFile()) inputs << scriptFile
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File aarFile = a.file
    inputs << aarFile
    def dest = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    def stamp = new File(dest, '.unpacked-from')
    if (!stamp.exists() || stamp.text != aarFile.path || stamp.lastModified() < aarFile.lastModified()
            || (scriptFile.isFile() && stamp.lastModified() < scriptFile.lastModified())) {
        dest.deleteDir(); dest.mkdirs()
        unzip(aarFile, dest)
        aapt1Compat(new File(dest, 'res'))
        stamp.text = aarFile.path
    }
    def classes = new File(dest, 'classes.jar')
    def extraJars = new File(dest, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()
    if (extraJars && classes.isFile()) {
        // an AAR may carry more jars in libs/ (emoji2 does): one artifact has one file, so merge
        def merged = new File(dest, 'classes-and-libs.jar')
        if (!merged.isFile() || merged.lastModified() < stamp.lastModified()) {
            def seen = new HashSet<String>()
            new java.util.zip.ZipOutputStream(merged.newOutputStream()).withCloseable { zos ->
                ([classes] + extraJars).each { j ->
                    new ZipFile(j).withCloseable { zf ->
                        zf.entries().each { e ->
                            if (e.directory || !seen.add(e.name)) return
                            zos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                            zf.getInputStream(e).withCloseable { zos << it }
                            zos.closeEntry()
                        }
                    }
                }
            }
        }
        classes = merged
    }
    if (classes.isFile()) {
        a.file = classes
        a.artifactHandler = onClassPath
    }
    def res = new File(dest, 'res')
    if (res.isDirectory() && res.list().length > 0) libResDirs << res
    def m = new File(dest, 'AndroidManifest.xml')
    if (m.isFile()) {
        def pkg = new groovy.xml.XmlSlurper().parse(m).@package.text()
        if (pkg) {
            libPackages << pkg
            def rtxt = new File(dest, 'R.txt')
            if (rtxt.isFile()) libSymbols.computeIfAbsent(pkg) { [] } << rtxt
        }
    }
}
if (dropped) log.info("aapt 1 rewrite: dropped ${dropped.size()} entries (list in target/aar/dropped.txt)")
def styleableLog = new File(aarRoot, 'dropped-styleable-attrs.txt')
if (!droppedStyleableAttrs.isEmpty() || !dropped.isEmpty()) {
    // keep what this run dropped (later runs reuse the unpacked dirs and drop nothing new)
    def old = styleableLog.isFile() ? styleableLog.readLines() : []
    styleableLog.text = (old + droppedStyleableAttrs).unique().join('\n')
    new File(aarRoot, 'dropped.txt').append(dropped.join('\n') + '\n')
}
if (styleableLog.isFile()) droppedStyleableAttrs = styleableLog.readLines().findAll { it } as LinkedHashSet

if (!manifest.isFile()) { log.info("no ${manifest}: aapt skipped"); return }
if (appRes.isDirectory()) appRes.eachFileRecurse { inputs << it }
project.addCompileSourceRoot(genDir.path)

// ---- aapt ---------------------------------------------------------------------------------
long newest = inputs.collect { it.lastModified() }.max()
if (!resApk.isFile() || resApk.lastModified() < newest || !genDir.isDirectory()) {
    genDir.deleteDir(); genDir.mkdirs()
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes.path, '-J', genDir.path, '-F', resApk.path]
    if (appRes.isDirectory()) cmd += ['-S', appRes.path]
    libResDirs.each { cmd += ['-S', it.path] }
    if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
    // more packages that need an R with every resource (the app's own modules): pom property
    // android.extraPackages, colon-separated
    def extra = (prop('android.extraPackages', '').split(':').findAll { it } + libPackages).unique()
    if (extra) cmd += ['--extra-packages', extra.join(':')]
    log.info("aapt: ${libResDirs.size()} library res dirs, ${libPackages.size()} extra packages")
    def (rc, out, err) = run(cmd)
    if (rc != 0) {
        resApk.delete()
        throw new IllegalStateException("aapt failed (${rc}):\n${err}\ncommand: ${cmd.join(' ')}")
    }

    // put framework attrs that Android 10 lacks back into R.styleable, with SDK 35's ids
    if (droppedStyleableAttrs) {
        def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
        if (androidAll == null) throw new IllegalStateException('org.robolectric:android-all is needed to patch R.styleable')
        def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
        def attrClass = Class.forName('android.R$attr', false, cl)
        def byStyleable = droppedStyleableAttrs.groupBy { it.split(':')[0] }
        genDir.eachFileRecurse { f ->
            if (f.name != 'R.java') return
            def src = f.getText('UTF-8')
            def allStyleables = (src =~ /public static final int\[\] (\w+) = \{/).collect { it[1] }
            byStyleable.each { styleable, entries ->
                def longer = allStyleables.findAll { it.startsWith(styleable + '_') }
                def arr = (src =~ /(?s)public static final int\[\] ${styleable} = \{(.*?)\};/)
                if (!arr.find()) return
                def oldIds = arr.group(1).split(',')*.trim().findAll { it }.collect { Long.decode(it) as long }
                def newIds = new ArrayList<Long>(oldIds)
                def added = [:]
                entries.each { e ->
                    def name = e.split(':')[1]
                    long id = attrClass.getField(name).getInt(null) as long
                    newIds << id; added[name] = id
                }
                newIds.sort()
                def arrText = newIds.collect { String.format('0x%08x', it) }.join(', ')
                src = src.substring(0, arr.start(1)) + '\n            ' + arrText + '\n        ' + src.substring(arr.end(1))
                src = src.replaceAll(/public static final int ${styleable}_(\w+) = (\d+);/) { all, field, idx ->
                    if (longer.any { "${styleable}_${field}".startsWith(it + '_') }) return all
                    int i = idx as int
                    "public static final int ${styleable}_${field} = ${newIds.indexOf(oldIds[i])};"
                }
                def fields = added.collect { name, id -> "        public static final int ${styleable}_android_${name} = ${newIds.indexOf(id)};" }.join('\n')
                def anchor = (src =~ /(?s)public static final int\[\] ${styleable} = \{.*?\};\n/)
                anchor.find()
                src = src.substring(0, anchor.end()) + fields + '\n' + src.substring(anchor.end())
            }
            f.setText(src, 'UTF-8')
        }
    }

    // aapt 1 writes every resource into every --extra-packages R (2.6 MB each here); a library
    // needs only the symbols of its R.txt, so each library R is rewritten to those, with the
    // values of the app's R (javac time drops accordingly)
    def appPkg = new groovy.xml.XmlSlurper().parse(manifest).@package.text()
    def appR = new File(genDir, appPkg.replace('.', '/') + '/R.java').getText('UTF-8')
    def values = [:]      // "type/name" -> java initializer
    def classHeads = (appR =~ /public static final class (\w+) \{/)
    def heads = []
    while (classHeads.find()) heads << [classHeads.group(1), classHeads.end()]
    heads.eachWithIndex { h, i ->
        def body = appR.substring(h[1], i + 1 < heads.size() ? heads[i + 1][1] : appR.length())
        def f = (body =~ /(?s)public static final int(\[\])? (\w+)\s*=\s*([^;]*);/)
        while (f.find()) values["${h[0]}/${f.group(2)}" as String] = [f.group(1) != null, f.group(3).trim()]
    }
    int missing = 0
    libSymbols.each { pkg, rtxts ->
        if (pkg == appPkg) return
        def byType = new TreeMap<String, TreeMap<String, String>>()
        rtxts.each { rtxt ->
            rtxt.eachLine { line ->
                def parts = line.trim().split(/\s+/, 4)
                if (parts.length < 3) return
                def v = values["${parts[1]}/${parts[2]}" as String]
                if (v == null) { missing++; return }
                byType.computeIfAbsent(parts[1]) { new TreeMap() }[parts[2]] =
                        "        public static final int${v[0] ? '[]' : ''} ${parts[2]} = ${v[1]};"
            }
        }
        def sb = new StringBuilder("/* Written by build/android-resources.groovy from R.txt and the app's R. */\n")
        sb << "package ${pkg};\n\npublic final class R {\n    private R() {}\n"
        byType.each { type, fields ->
            sb << "    public static final class ${type} {\n        private ${type}() {}\n"
            fields.values().each { sb << it << '\n' }
            sb << "    }\n"
        }
        sb << "}\n"
        new File(genDir, pkg.replace('.', '/') + '/R.java').setText(sb.toString(), 'UTF-8')
    }
    if (missing) log.info("library R classes: ${missing} R.txt symbols have no resource here (dropped for aapt 1)")
}

// ---- Robolectric's build-system properties ------------------------------------------------
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = resApk.absolutePath
props['android_custom_package'] = prop('android.package', '') ?: new groovy.xml.XmlSlurper().parse(manifest).@package.text()
cfg.withWriter('UTF-8') { props.store(it, 'written by build/android-resources.groovy') }
