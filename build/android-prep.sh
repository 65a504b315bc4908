#!/usr/bin/env bash
# android-prep.sh - the part of an Android build that Maven cannot do by itself.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied every AAR of the runtime tree to $TARGET/aar/main and of the test tree to $TARGET/aar/test.
#
#  1. classes.jar (+ libs/*.jar) of every runtime AAR  -> unzipped into target/classes
#     classes.jar (+ libs/*.jar) of test-only AARs     -> unzipped into target/test-classes
#     (Maven puts target/classes on the compile, test-compile and surefire class paths,
#      and target/test-classes on the test ones.)
#  0. sources: src/main/java and stubs/java, less the files named in build/staging.txt (not yet in
#     the build) and less the numbered A.N pieces of a class -> target/build-src (the pom's
#     sourceDirectory); stubs/native/*.c -> target/native/lib*.so (gcc), for java.library.path
#  2. res/ of every runtime AAR -> copied, made digestible for aapt v1 (see sanitize()), then
#     aapt package: the app's res dirs first (they win), then the AARs' in sorted order.
#     Output: target/generated-sources/aapt/**/R.java (app package + --extra-packages)
#             target/aapt/resources.ap_ (binary resources, manifest, assets: read by Robolectric)
#
# Needs: bash, unzip, sed, awk, sort, aapt (apt-get install aapt android-framework-res).
# Environment (all set by the pom):
#   BASEDIR          the project's root (src/main/java, stubs/, build/staging.txt)
#   TARGET           the Maven build directory
#   MANIFEST         the app's AndroidManifest.xml (its package = the app's R package)
#   RES_DIRS         the app's res dirs, space separated, highest priority first
#   ASSETS_DIR       the app's assets (merged with the AARs' assets/, the app's win)
#   EXTRA_PACKAGES   colon separated: own library packages whose code uses <package>.R
#   KEEP_R_PACKAGES  colon separated: packages that ship a hand-written R.java; never given to aapt
#   MISSING_FW_ATTRS space separated android: attrs newer than framework-res (default: lStar)
#   SANITIZE         1 (default) or 0 (to see what aapt v1 says about the AARs' res as they are)
#   R_CLASSES        copies (default): aapt --extra-packages writes a full R.java per package
#                    inherit: aapt writes the app's R only, the others extend it (much faster)
set -euo pipefail
export LC_ALL=C                       # byte-order sort and globs: same order on every machine

: "${TARGET:?}" "${MANIFEST:?}" "${RES_DIRS:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
KEEP_R_PACKAGES=${KEEP_R_PACKAGES:-}
MISSING_FW_ATTRS=${MISSING_FW_ATTRS:-lStar}
SANITIZE=${SANITIZE:-1}
R_CLASSES=${R_CLASSES:-copies}

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null   || { echo "android-prep: unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ]       || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# --- 0. sources and native stand-ins ---------------------------------------------------------
src=$TARGET/build-src
rm -rf "$src"; mkdir -p "$src"
staged=$TARGET/staged.txt
{ [ -f "$BASEDIR/build/staging.txt" ] && grep -v '^#' "$BASEDIR/build/staging.txt" || true; } > "$staged"
for root in src/main/java stubs/java; do
  [ -d "$BASEDIR/$root" ] || continue
  (cd "$BASEDIR" && find "$root" -type f \( -name '*.java' -o -name '*.kt' \)) \
    | grep -Ev '\.[0-9]+\.(java|kt)$' | { grep -vxFf "$staged" || true; } | sed "s#^$root/##" \
    | (cd "$BASEDIR/$root" && xargs -d '\n' -r cp --parents -t "$src")
done
echo "android-prep: $(find "$src" -type f | wc -l) source files in the build"
if [ -d "$BASEDIR/stubs/native" ]; then
  CC=${CC:-gcc}
  command -v "$CC" >/dev/null || { echo "android-prep: $CC not found: apt-get install gcc libc6-dev" >&2; exit 1; }
  jhome=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$TARGET/native"
  for c in "$BASEDIR"/stubs/native/*.c; do
    [ -e "$c" ] || continue
    "$CC" -shared -fPIC -O1 -I"$jhome/include" -I"$jhome/include/linux" -o "$TARGET/native/lib$(basename "$c" .c).so" "$c"
  done
fi

# classes compiled by an earlier run go, so that a source taken out of the build leaves none behind
if [ -f "$TARGET/aar-extracted-files.txt" ] && [ -d "$TARGET/classes" ]; then
  (cd "$TARGET" && find classes -name '*.class' | { grep -vxFf aar-extracted-files.txt || true; } | xargs -d '\n' -r rm -f --)
fi
python3 "$BASEDIR/build/count.py" "$BASEDIR" "$src" || true

work=$TARGET/aar-unpacked
gen=$TARGET/generated-sources/aapt
out=$TARGET/aapt
# nothing below changes while the AARs, the resources and the settings stay the same: skip it then
stamp=$( { echo "$R_CLASSES $EXTRA_PACKAGES $KEEP_R_PACKAGES $SANITIZE"
           find "$TARGET"/aar $RES_DIRS "$MANIFEST" ${ASSETS_DIR:+"$ASSETS_DIR"} -type f -printf '%p %s %T@\n' 2>/dev/null | sort
           md5sum "$0"; } | md5sum | cut -d' ' -f1)
if [ -f "$out/stamp" ] && [ "$(cat "$out/stamp")" = "$stamp" ] && [ -f "$out/resources.ap_" ] && [ -f "$TARGET/aar-extracted-files.txt" ]; then
  echo "android-prep: AARs and resources unchanged, aapt skipped"; exit 0
fi
rm -rf "$work" "$gen" "$out"
mkdir -p "$work" "$gen" "$out" "$TARGET/classes" "$TARGET/test-classes"

# unzip_quiet ZIP ARGS...: unzip without the "caution: filename not matched" chatter;
# exit code 11 = "no entry matched" (an AAR without res/ or libs/, say) is fine
unzip_quiet() {
  local zip=$1 rc=0; shift
  unzip -qq -o "$zip" "$@" 2>/dev/null || rc=$?
  if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "android-prep: unzip $zip failed (exit $rc)" >&2; exit 1; fi
}
# unpack_aar AAR: classes.jar, libs/, res/, assets/ and the manifest to $work/<aar name>
unpack_aar() {
  local dir=$work/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip_quiet "$1" -d "$dir" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml'
}
# jars_of DIR -> classes.jar and libs/*.jar of an unpacked AAR
jars_of() { [ -f "$1/classes.jar" ] && echo "$1/classes.jar"; ls "$1"/libs/*.jar 2>/dev/null || true; }

# --- 1. classes -------------------------------------------------------------------------
declare -A in_main=()
main_dirs=()
for aar in "$TARGET"/aar/main/*.aar; do
  [ -e "$aar" ] || continue
  in_main[$(basename "$aar")]=1
  unpack_aar "$aar"
  main_dirs+=("$work/$(basename "$aar" .aar)")
done
test_dirs=()
for aar in "$TARGET"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -n "${in_main[$(basename "$aar")]:-}" ] && continue   # already in target/classes
  unpack_aar "$aar"
  test_dirs+=("$work/$(basename "$aar" .aar)")
done

# Files extracted into target/classes by the previous run are deleted first, so that a dependency
# that changed or went away without a "mvn clean" leaves no stale classes behind.
extracted=$TARGET/aar-extracted-files.txt
if [ -f "$extracted" ]; then
  (cd "$TARGET" && xargs -d '\n' -r rm -f -- < "$extracted")
fi
: > "$extracted"

extract_classes() {  # extract_classes DEST DIR...
  local dest=$1 d j dups; shift
  for d in "$@"; do
    for j in $(jars_of "$d"); do
      unzip_quiet "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.version'
      unzip -Z1 "$j" | grep -v '/$' | sed "s#^#$(basename "$dest")/#" >> "$extracted"
    done
  done
  # the same class in two AARs would silently overwrite: report it (Gradle would fail)
  dups=$(for d in "$@"; do for j in $(jars_of "$d"); do unzip -Z1 "$j"; done; done | grep '\.class$' | sort | uniq -d | head -5)
  [ -z "$dups" ] || echo "android-prep: WARNING duplicate classes in AARs: $dups" >&2
}
[ ${#main_dirs[@]} -eq 0 ] || extract_classes "$TARGET/classes" "${main_dirs[@]}"
[ ${#test_dirs[@]} -eq 0 ] || extract_classes "$TARGET/test-classes" "${test_dirs[@]}"

# --- 2. resources -----------------------------------------------------------------------
# sanitize DIR: AAR res/ compiled for aapt2 and a newer platform -> something aapt v1 (API 29) takes.
#  a) <id name="x"/> (aapt2 shorthand, aapt v1: "Found tag id where item is expected")
#        -> <item type="id" name="x"/>
#  b) <attr name="android:foo" format="..."/> inside a declare-styleable (aapt2 ignores the format
#     of a framework attr; aapt v1: 'Attribute "android:foo" has already been defined')
#        -> format dropped
#  c) framework attrs newer than API 29 in a declare-styleable (android:lStar is API 31; aapt v1:
#     "unable to find attribute android:lStar") -> a local attr named android_lStar, so that the R
#     field the library reads, R.styleable.ColorStateListItem_android_lStar, still exists. The
#     android:lStar value of a color state list is then never found: lStar is ignored.
#  d) "@id/x" in layouts etc. that names an id declared later or nowhere (aapt2 creates it;
#     aapt v1: "No resource found that matches the given name") -> "@+id/x"
#  e) <macro name="m">value</macro> (aapt2 only, material >= 1.9 uses hundreds: aapt v1: "Found
#     tag macro where item is expected") -> every @macro/m replaced by its value, macros removed
#  f) <dimen name="x">30%</dimen> (aapt v1: "Fraction types not allowed")
#        -> <item name="x" type="dimen" format="fraction">30%</item>
#  h) drawables with an inline <aapt:attr> (aapt2 only) -> an empty shape
#  g) res/*-v30 ... res/*-v99 dirs (for platforms newer than framework-res: they name android:lStar,
#     @android:color/system_neutral1_600 ...) -> deleted; the unversioned resources are used instead
sanitize() {
  local a
  local -a expr=(-e 's#<id([[:space:]][^>]*[^/])/>#<item type="id"\1/>#g'
                 -e 's#<id([[:space:]][^>]*)></id>#<item type="id"\1/>#g'
                 -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
                 -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
                 -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g')
  for a in $MISSING_FW_ATTRS; do
    expr+=(-e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"float|reference\"/>#g")
  done
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i "${expr[@]}"
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -E -i -e 's#="@id/#="@+id/#g'
  # h) drawables with inline <aapt:attr> (aapt2 only; material's password-eye animations)
  #    -> an empty shape under the same name, so that the selectors naming them still compile
  { grep -rl --include='*.xml' '<aapt:attr' "$1" 2>/dev/null || true; } | while read -r f; do
    echo '<shape xmlns:android="http://schemas.android.com/apk/res/android"/>' > "$f"
  done
  inline_macros "$1"
}
inline_macros() {
  local sedf=$work/macros.sed pass
  { grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$1" --include='*.xml' || true; } \
    | awk '{ match($0, /name="[^"]+"/); name = substr($0, RSTART + 6, RLENGTH - 7)
             v = $0; sub(/^<macro name="[^"]+">[[:space:]]*/, "", v); sub(/[[:space:]]*<\/macro>$/, "", v)
             gsub(/[\\&#]/, "\\\\&", v); gsub(/\./, "\\.", name)
             printf "s#@macro/%s([^A-Za-z0-9_.]|$)#%s\\1#g\n", name, v }' > "$sedf"
  [ -s "$sedf" ] || return 0
  echo 's#<macro name="[^"]*">[^<]*</macro>##g' >> "$sedf"
  for pass in 1 2; do   # a macro may name another macro
    find "$1" -name '*.xml' -print0 | xargs -0 -r sed -E -i -f "$sedf"
  done
}

res_args=()
for r in $RES_DIRS; do res_args+=(-S "$r"); done
aar_pkgs=()
for d in "${main_dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ "$SANITIZE" = 0 ] || sanitize "$d/res"
    res_args+=(-S "$d/res")
  fi
  # the library's package: its classes read <package>.R, so aapt must write that R too
  p=$(sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -z "$p" ] || aar_pkgs+=("$p")
done

# assets: aapt v1 takes one -A dir; Robolectric (binary mode) reads assets from resources.ap_
assets=$out/assets
mkdir -p "$assets"
if [ -n "${ASSETS_DIR:-}" ] && [ -d "$ASSETS_DIR" ]; then cp -R "$ASSETS_DIR"/. "$assets"/; fi
for d in "${main_dirs[@]}"; do
  if [ -d "$d/assets" ]; then cp -R -n "$d/assets"/. "$assets"/; fi
done

# extra packages = own library packages + AAR packages, minus the app package and minus every
# package that ships a hand-written R.java (aapt would write a second, conflicting one)
app_pkg=$(sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$MANIFEST" | head -1)
extra=$( { tr ':' '\n' <<<"$EXTRA_PACKAGES"; printf '%s\n' "${aar_pkgs[@]}"; } \
         | awk -v drop="$app_pkg:$KEEP_R_PACKAGES" \
               'BEGIN { n = split(drop, d, ":"); for (i = 1; i <= n; i++) skip[d[i]] = 1 }
                $0 != "" && !($0 in skip)' \
         | sort -u | paste -sd: -)

aapt_extra=()
[ "$R_CLASSES" = copies ] && [ -n "$extra" ] && aapt_extra=(--extra-packages "$extra")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -A "$assets" \
  -J "$gen" \
  -F "$out/resources.ap_" \
  "${aapt_extra[@]}"

if [ "$R_CLASSES" = inherit ]; then
  # One full R (the app's). Every other package gets an R whose nested classes EXTEND the app's:
  # javac inlines the inherited constants, and the JVM resolves an AAR's getstatic
  # androidx/appcompat/R$styleable.X through the superclass. aapt writes 1 R.java instead of N.
  app_r=$gen/${app_pkg//.//}/R.java
  sed -E -i 's/^    public static final class ([a-z_]+) \{/    public static class \1 {/' "$app_r"
  types=$(sed -n -E 's/^    public static class ([a-z_]+) \{.*/\1/p' "$app_r")
  for p in ${extra//:/ }; do
    mkdir -p "$gen/${p//.//}"
    { echo "package $p;"
      echo "/** Generated by android-prep.sh: every id is inherited from $app_pkg.R. */"
      echo "public final class R {"
      echo "    private R() {}"
      for t in $types; do echo "    public static final class $t extends $app_pkg.R.$t { private $t() {} }"; done
      echo "}"; } > "$gen/${p//.//}/R.java"
  done
fi

for k in ${KEEP_R_PACKAGES//:/ }; do   # belt and braces: never shadow a hand-written R.java
  rm -f "$gen/${k//.//}/R.java"
done
echo "android-prep: $(find "$gen" -name R.java | wc -l) R.java, ${#main_dirs[@]} runtime AARs, ${#test_dirs[@]} test-only AARs -> $out/resources.ap_"
echo "$stamp" > "$out/stamp"
