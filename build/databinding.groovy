// Runs inside Maven (gmavenplus-plugin, phase generate-sources) after sources.groovy and
// android-resources.groovy. It writes what the Android build's data-binding compiler would write
// for the binding classes that the sources use and that are not checked in:
// - every <pkg>.databinding.XxxBinding / XxxBindingImpl named in target/included-src or stubs/ (by
//   import, full name, or a simple name inside a databinding package) and missing from src/main/java
//   is generated from src/main/res/layout/<xxx>.xml into target/generated-sources/databinding;
// - a layout is a data-binding layout (abstract XxxBinding extends ViewDataBinding + XxxBindingImpl)
//   when some source or a module mapper of src/main/java names its XxxBindingImpl, else a view-binding layout
//   (XxxBinding implements ViewBinding);
// - fields: the views with an android:id, in document order, named in camel case, typed by their
//   tag; an <include> with an id gives the included layout's binding;
// - where only one of XxxBinding / XxxBindingImpl is checked in, the other is written to match it
//   (constructor order and types read from the checked-in file).
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

def base = project.basedir
def srcRoot = new File(base, 'src/main/java')
def scanRoots = [new File(project.build.directory, 'included-src'), new File(base, 'stubs')]
def layoutDir = new File(base, 'src/main/res/layout')
def out = new File(project.build.directory, 'generated-sources/databinding')
final String NS = 'http://schemas.android.com/apk/res/android'

def pascal = { String s -> s.split('_').findAll { it }.collect { it[0].toUpperCase() + it.substring(1) }.join('') }
def camel = { String s -> def p = pascal(s); p[0].toLowerCase() + p.substring(1) }
def layouts = [:]   // PascalCase + "Binding" -> layout name
layoutDir.listFiles()?.each { f -> if (f.name.endsWith('.xml')) layouts[pascal(f.name - '.xml') + 'Binding'] = f.name - '.xml' }
def rPackage = { String pkg -> def m = pkg - '.databinding'; m == 'com.caldatra' ? 'com.caldatra.ink' : m }
def checkedIn = { String pkg, String name -> new File(srcRoot, pkg.replace('.', '/') + "/${name}.java") }

// ---- which binding classes are named by the sources ------------------------------------------
def named = [] as Set          // "pkg.Name" (Name ends in Binding or BindingImpl)
def fqn = ~/\b(com\.caldatra(?:\.spirit|\.base)?\.databinding)\.([A-Z]\w*?Binding(?:Impl)?)\b/
def simple = ~/(?<![\w.])([A-Z]\w*?Binding(?:Impl)?)\b/   // not the tail of a full name
scanRoots.each { root ->
    if (!root.isDirectory()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
        def text = f.text
        def m = fqn.matcher(text)
        while (m.find()) named << "${m.group(1)}.${m.group(2)}".toString()
        def pm = text =~ /(?m)^package\s+([\w.]+)/
        if (pm.find() && pm.group(1).endsWith('.databinding')) {
            def s = simple.matcher(text.replaceAll(/(?s)\/\*.*?\*\/|\/\/[^\n]*/, ''))   // code, not comments
            def imported = (text =~ /(?m)^import\s+[\w.]+\.(\w+)\s*;/).collect { it[1] } as Set   // from another package
            while (s.find()) if (!imported.contains(s.group(1)) && layouts.containsKey(s.group(1) - ~/Impl$/)) named << "${pm.group(1)}.${s.group(1)}".toString()
        }
    }
}
def dataBinding = named.findAll { it.endsWith('Impl') }.collect { it - ~/Impl$/ } as Set
// the module mappers of the tree name every data-binding layout, whether they are built yet or not
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name == 'DataBinderMapperImpl.java') (f.text =~ /import\s+([\w.]+)Impl;/).each { all, b -> dataBinding << b }
}
named.findAll { !it.endsWith('Impl') }.each { n ->
    def i = n.lastIndexOf('.')
    if (checkedIn(n.substring(0, i), n.substring(i + 1) + 'Impl').isFile()) dataBinding << n
}
def wanted = (named.collect { it - ~/Impl$/ } as Set)

// ---- layout parsing ------------------------------------------------------------------------------
def parse = { String layout ->
    def f = new File(layoutDir, "${layout}.xml")
    def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
    def root = dbf.newDocumentBuilder().parse(f).documentElement
    def views = []    // [id, field, type, includeLayout|null, isRoot]
    def visit
    visit = { Element e, boolean isRoot ->
        def tag = e.tagName
        if (tag in ['requestFocus', 'fragment', 'merge', 'tag']) return
        def id = e.getAttributeNS(NS, 'id')
        if (id) {
            id = id.replaceFirst(/^@\+?id\//, '')
            if (!views.any { it[0] == id }) {
                String type
                String inc = null
                if (tag == 'include') { inc = e.getAttribute('layout').replaceFirst(/^@layout\//, ''); type = pascal(inc) + 'Binding' }
                else if (tag == 'view') type = e.getAttribute('class')
                else if (tag.contains('.')) type = tag
                else if (tag in ['View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView']) type = "android.view.${tag}"
                else if (tag == 'WebView') type = 'android.webkit.WebView'
                else type = "android.widget.${tag}"
                views << [id, camel(id), type, inc, isRoot]
            }
        }
        def kids = e.childNodes
        for (int i = 0; i < kids.length; i++) if (kids.item(i) instanceof Element) visit(kids.item(i) as Element, false)
    }
    visit(root, true)
    [root, views]
}
// the binding class (with package) of an included layout, seen from package pkg
def includeType = { String pkg, String inc ->
    def name = pascal(inc) + 'Binding'
    def hit = wanted.find { it.endsWith('.' + name) && it.startsWith(pkg) } ?: wanted.find { it.endsWith('.' + name) }
    if (hit == null) ['com.caldatra.databinding', 'com.caldatra.spirit.databinding', 'com.caldatra.base.databinding'].each { p ->
        if (hit == null && checkedIn(p, name).isFile()) hit = "${p}.${name}".toString()
    }
    hit ?: "${pkg}.${name}".toString()
}
def isDataBinding = { String full -> dataBinding.contains(full) }

def missingLayouts = []
def written = 0
def write = { String pkg, String name, String body ->
    def f = new File(out, pkg.replace('.', '/') + "/${name}.java")
    f.parentFile.mkdirs()
    if (!f.isFile() || f.text != body) f.text = body
    written++
}
out.deleteDir()

def queue = new ArrayDeque<String>(wanted)
while (queue) {
    String full = queue.poll()
    def i = full.lastIndexOf('.')
    def pkg = full.substring(0, i), name = full.substring(i + 1)
    def layout = layouts[name]
    def absFile = checkedIn(pkg, name), implFile = checkedIn(pkg, name + 'Impl')
    def needAbs = !absFile.isFile(), needImpl = isDataBinding(full) && !implFile.isFile()
    if (!needAbs && !needImpl) continue
    if (layout == null) { missingLayouts << "${full} (layout ${name})"; continue }
    def (root, views) = parse(layout)
    views.findAll { it[3] }.each { v ->   // included layouts' bindings are needed too
        def t = includeType(pkg, v[3]), k = t.lastIndexOf('.')
        if (!checkedIn(t.substring(0, k), t.substring(k + 1)).isFile() && wanted.add(t)) queue << t
    }
    def R = rPackage(pkg) + '.R'
    def rootTag = root.tagName
    def rootType = views.find { it[4] }?.getAt(2) ?: (rootTag.contains('.') ? rootTag :
            (rootTag in ['View', 'ViewGroup'] ? "android.view.${rootTag}" : "android.widget.${rootTag}"))
    def typeOf = { v -> v[3] ? includeType(pkg, v[3]) : v[2] }
    def bindingOf = { v, String expr ->
        def t = typeOf(v)
        !v[3] ? "(${t}) ${expr}" : isDataBinding(t) ? "(${t}) androidx.databinding.DataBindingUtil.bind((android.view.View) ${expr})"
                : "${t}.bind((android.view.View) ${expr})"
    }

    if (!isDataBinding(full)) {
        // ---- view binding ------------------------------------------------------------------------
        def fields = views
        def sb = new StringBuilder()
        sb << "package ${pkg};\n\n// Generated at build time by build/databinding.groovy from layout/${layout}.xml.\n"
        sb << "public final class ${name} implements androidx.viewbinding.ViewBinding {\n"
        sb << "  @androidx.annotation.NonNull private final ${rootType} rootView;\n"
        fields.each { v -> sb << "  @androidx.annotation.NonNull public final ${typeOf(v)} ${v[1]};\n" }
        sb << "\n  private ${name}(${([rootType + ' rootView'] + fields.collect { typeOf(it) + ' ' + it[1] }).join(', ')}) {\n"
        sb << "    this.rootView = rootView;\n"
        fields.each { v -> sb << "    this.${v[1]} = ${v[1]};\n" }
        sb << "  }\n\n  @Override @androidx.annotation.NonNull public ${rootType} getRoot() { return rootView; }\n\n"
        sb << "  public static ${name} inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }\n\n"
        sb << "  public static ${name} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n"
        sb << "    android.view.View root = inflater.inflate(${R}.layout.${layout}, parent, false);\n"
        sb << "    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n"
        def lookups = fields.any { !it[4] }
        sb << "  public static ${name} bind(android.view.View rootView) {\n"
        if (lookups) sb << "    int id;\n    missingId: {\n"
        fields.each { v ->
            if (v[4]) { sb << "      android.view.View ${v[1]}_ = rootView;\n" }
            else {
                sb << "      id = ${R}.id.${v[0]};\n"
                sb << "      android.view.View ${v[1]}_ = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);\n"
                sb << "      if (${v[1]}_ == null) break missingId;\n"
            }
        }
        sb << "      return new ${name}((${rootType}) rootView${fields.collect { ', ' + bindingOf(it, it[1] + '_') }.join('')});\n"
        if (lookups) sb << "    }\n    throw new NullPointerException(\"Missing required view with ID: \".concat(rootView.getResources().getResourceName(id)));\n"
        sb << "  }\n}\n"
        write(pkg, name, sb.toString())
        continue
    }

    // ---- data binding: constructor parameters of the abstract class ----------------------------
    def params   // [field, type, bindings index expression or view]
    def index = [:]   // view id -> bindings index (root 0)
    int n = 1
    views.each { v -> index[v[0]] = v[4] ? 0 : n++ }
    if (!needAbs) {
        def m = absFile.text =~ /(?s)(?:public|protected)\s+${name}\s*\(\s*Object\s+\w+\s*,\s*View\s+\w+\s*,\s*int\s+\w+\s*,?(.*?)\)\s*\{/
        if (!m.find()) throw new IllegalStateException("no constructor found in ${absFile}")
        params = m.group(1).trim() ? m.group(1).split(',').collect { p ->
            def (t, f) = p.trim().split(/\s+/)[-2, -1]
            def v = views.find { it[1] == f }
            if (v == null) throw new IllegalStateException("${absFile.name}: field ${f} has no view in layout/${layout}.xml")
            [f, typeOf(v), v]
        } : []
    } else if (!needImpl) {
        def text = implFile.text
        def ids = [:]
        (text =~ /put\(\s*(?:[\w.]*R\.id\.)(\w+)\s*,\s*(\d+)\s*\)/).each { all, id, k -> ids[k as int] = id }
        (text =~ /setIncludes\(\s*\d+\s*,\s*new String\[\]\s*\{([^}]*)\}\s*,\s*new int\[\]\s*\{([^}]*)\}/).each { all, names, ks ->
            def ns = names.split(',').collect { it.trim().replaceAll('"', '') }
            def is = ks.split(',').collect { it.trim() as int }
            ns.eachWithIndex { inc, k -> def v = views.find { it[3] == inc }; if (v) ids[is[k]] = v[0] }
        }
        def sup = (text =~ /(?s)super\(\s*\w+\s*,\s*\w+\s*,\s*\d+(.*?)\);/)
        if (!sup.find()) throw new IllegalStateException("no super call found in ${implFile}")
        params = (sup.group(1) =~ /\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]/).collect { all, t, k ->
            def id = (k as int) == 0 ? views.find { it[4] }?.getAt(0) : ids[k as int]
            def v = views.find { it[0] == id }
            if (v == null) throw new IllegalStateException("${implFile.name}: bindings[${k}] has no view in layout/${layout}.xml")
            [v[1], t.contains(".") ? t : typeOf(v), v]   // the type the checked-in Impl casts to, if spelled out
        }
    } else {
        params = views.collect { v -> [v[1], typeOf(v), v] }
    }

    if (needAbs) {
        def sb = new StringBuilder()
        sb << "package ${pkg};\n\n// Generated at build time by build/databinding.groovy from layout/${layout}.xml.\n"
        sb << "public abstract class ${name} extends androidx.databinding.ViewDataBinding {\n"
        params.each { p -> sb << "  @androidx.annotation.NonNull public final ${p[1]} ${p[0]};\n" }
        sb << "\n  protected ${name}(Object _bindingComponent, android.view.View _root, int _localFieldCount${params.collect { ', ' + it[1] + ' ' + it[0] }.join('')}) {\n"
        sb << "    super(_bindingComponent, _root, _localFieldCount);\n"
        params.each { p -> sb << "    this.${p[0]} = ${p[0]};\n" }
        sb << "  }\n\n"
        sb << "  public static ${name} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {\n"
        sb << "    return androidx.databinding.DataBindingUtil.inflate(inflater, ${R}.layout.${layout}, root, attachToRoot);\n  }\n\n"
        sb << "  public static ${name} inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }\n\n"
        sb << "  public static ${name} bind(android.view.View view) { return androidx.databinding.DataBindingUtil.bind(view); }\n}\n"
        write(pkg, name, sb.toString())
    }
    if (needImpl) {
        def withIds = views.findAll { !it[4] }
        def sb = new StringBuilder()
        sb << "package ${pkg};\n\n// Generated at build time by build/databinding.groovy from layout/${layout}.xml.\n"
        sb << "public class ${name}Impl extends ${name} {\n"
        sb << "  @androidx.annotation.Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;\n"
        sb << "  @androidx.annotation.Nullable private static final android.util.SparseIntArray sViewsWithIds;\n"
        sb << "  static {\n    sViewsWithIds = new android.util.SparseIntArray();\n"
        withIds.each { v -> sb << "    sViewsWithIds.put(${R}.id.${v[0]}, ${index[v[0]]});\n" }
        sb << "  }\n  private long mDirtyFlags = -1L;\n\n"
        sb << "  public ${name}Impl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {\n"
        sb << "    this(bindingComponent, root, mapBindings(bindingComponent, root, ${withIds.size() + 1}, sIncludes, sViewsWithIds));\n  }\n\n"
        sb << "  private ${name}Impl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {\n"
        sb << "    super(bindingComponent, root, 0${params.collect { p -> '\n        , ' + bindingOf(p[2], "bindings[${index[p[2][0]]}]") }.join('')});\n"
        sb << "    ((android.view.View) bindings[0]).setTag(null);\n    setRootTag(root);\n    invalidateAll();\n  }\n\n"
        sb << "  @Override public void invalidateAll() {\n    synchronized (this) { mDirtyFlags = 0x1L; }\n    requestRebind();\n  }\n\n"
        sb << "  @Override public boolean hasPendingBindings() {\n    synchronized (this) { return mDirtyFlags != 0; }\n  }\n\n"
        sb << "  @Override public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) { return false; }\n\n"
        sb << "  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }\n\n"
        sb << "  @Override protected void executeBindings() {\n    synchronized (this) { mDirtyFlags = 0; }\n  }\n}\n"
        write(pkg, name + 'Impl', sb.toString())
    }
}
if (missingLayouts) throw new IllegalStateException("binding classes named by the sources have no layout in src/main/res/layout:\n  " + missingLayouts.sort().join('\n  '))
project.addCompileSourceRoot(out.path)
log.info("databinding: ${written} binding classes generated")
