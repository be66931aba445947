#!/bin/bash
# Builds R.java and the binary resource table (resources.ap_) with Debian's aapt, from the app's
# src/main/res and the res/ folders of the AARs that maven-dependency-plugin copied to
# TARGETDIR/aar/main (runtime) and TARGETDIR/aar/all (test), then writes the
# test_config.properties that Robolectric reads to find them.
#
# Usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE [EXTRA_PACKAGES] [SANITIZE]
#   EXTRA_PACKAGES  colon list of more packages that get a full copy of the app's R class (same ids)
#   SANITIZE        true (default): AAR res/ are rewritten by sanitize-aar-res.py; false: used as they come
#
# Each AAR package (from its manifest) gets an R class too. By default it holds the symbols the AAR's
# R.txt lists, with the app's ids (as the Android Gradle plugin does); AAR_R=full in the environment
# hands every AAR package to aapt's --extra-packages instead (a full copy of R each, much bigger).
set -euo pipefail

BASE=$(cd "$1" && pwd)
mkdir -p "$2"
TARGET=$(cd "$2" && pwd)
PKG=$3
EXTRA=${4:-}
SANITIZE=${5:-true}
AAR_R=${AAR_R:-txt}

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AAR_DIR=$TARGET/aar
UNPACKED=$AAR_DIR/unpacked
CLEAN_RES=$AAR_DIR/res
OUT=$TARGET/android
GEN=$TARGET/generated-sources/r
CONFIG_DIR=$TARGET/generated-test-resources/android/com/android/tools

if [ ! -x /usr/bin/aapt ] || [ ! -f "$FRAMEWORK" ]; then
    SUDO=
    if [ "$(id -u)" != 0 ]; then SUDO=sudo; fi
    $SUDO apt-get update
    $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res
fi

mkdir -p "$UNPACKED" "$CLEAN_RES" "$OUT" "$CONFIG_DIR"

# The AARs: runtime ones (aar/main) first, then those only the tests bring (aar/all).
declare -A SEEN=()
AARS=()
for dir in "$AAR_DIR/main" "$AAR_DIR/all"; do
    [ -d "$dir" ] || continue
    for aar in "$dir"/*.aar; do
        [ -f "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ -n "${SEEN[$name]:-}" ] && continue
        SEEN[$name]=1
        AARS+=("$aar")
    done
done

# Folders of AARs that are gone (another version, another dependency list) are removed.
for d in "$UNPACKED"/* "$CLEAN_RES"/*; do
    [ -d "$d" ] || continue
    [ -n "${SEEN[$(basename "$d")]:-}" ] || rm -rf "$d"
done

RES_ARGS=()
PACKAGES=()
SYMBOLS=$OUT/aar-symbols.txt
: > "$SYMBOLS"
for aar in "${AARS[@]}"; do
    name=$(basename "$aar" .aar)
    dir=$UNPACKED/$name
    if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
        rm -rf "$dir" "$CLEAN_RES/$name"
        mkdir -p "$dir"
        unzip -Z1 "$aar" | grep -E '^(res/.*[^/]|AndroidManifest\.xml|R\.txt)$' > "$dir/.entries" || true
        if [ -s "$dir/.entries" ]; then
            tr '\n' '\0' < "$dir/.entries" | xargs -0 unzip -q -o "$aar" -d "$dir"
        fi
        touch "$dir/.stamp"
    fi
    has_res=
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        has_res=1
        if [ "$SANITIZE" = true ]; then
            if [ ! -f "$CLEAN_RES/$name/.stamp" ] || [ "$dir/.stamp" -nt "$CLEAN_RES/$name/.stamp" ]; then
                python3 "$BASE/build/sanitize-aar-res.py" "$dir/res" "$CLEAN_RES/$name/res"
                touch "$CLEAN_RES/$name/.stamp"
            fi
            RES_ARGS+=(-S "$CLEAN_RES/$name/res")
        else
            RES_ARGS+=(-S "$dir/res")
        fi
    fi
    if [ -f "$dir/AndroidManifest.xml" ] && { [ -n "$has_res" ] || [ -s "$dir/R.txt" ]; }; then
        p=$(tr '\n\r\t' '   ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
        if [ -n "$p" ] && [ "$p" != "$PKG" ]; then
            PACKAGES+=("$p")
            if [ -s "$dir/R.txt" ]; then printf '%s %s\n' "$p" "$dir/R.txt" >> "$SYMBOLS"; fi
        fi
    fi
done

EXTRA=$(tr ':' '\n' <<< "$EXTRA" | grep -v '^$' | grep -vxF "$PKG" | sort -u | paste -sd: - || true)
if [ "$AAR_R" = full ]; then
    EXTRA=$( { tr ':' '\n' <<< "$EXTRA"; printf '%s\n' "${PACKAGES[@]}"; } | grep -v '^$' | grep -vxF "$PKG" | sort -u | paste -sd: - )
    : > "$SYMBOLS"
fi

# A stub "android" package beside the API 29 framework, holding the newer framework attribute that
# AndroidX styleables name (android.R.attr.lStar) at its real id.
FWEXT=$OUT/fw-ext
if [ ! -f "$FWEXT/fw-ext.apk" ]; then
    rm -rf "$FWEXT"
    mkdir -p "$FWEXT/res/values"
    cat > "$FWEXT/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
    cat > "$FWEXT/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
</resources>
EOF
    cat > "$FWEXT/res/values/public.xml" <<'EOF'
<resources>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
    aapt package -f -x -M "$FWEXT/AndroidManifest.xml" -S "$FWEXT/res" -F "$FWEXT/fw-ext.apk.tmp"
    mv "$FWEXT/fw-ext.apk.tmp" "$FWEXT/fw-ext.apk"
fi

ASSET_ARGS=()
if [ -d "$ASSETS" ]; then ASSET_ARGS=(-A "$ASSETS"); fi
EXTRA_ARGS=()
if [ -n "$EXTRA" ]; then EXTRA_ARGS=(--extra-packages "$EXTRA"); fi

CMD=(aapt package -f -m --auto-add-overlay
     -M "$MANIFEST" -S "$RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
     -I "$FRAMEWORK" -I "$FWEXT/fw-ext.apk"
     --custom-package "$PKG" "${EXTRA_ARGS[@]}"
     -J "$GEN" -F "$OUT/resources.ap_")

# Nothing to do when the command and every input file are as they were at the last good run.
RES_DIRS=()
for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do RES_DIRS+=("${RES_ARGS[i]}"); done
STAMP=$OUT/inputs.md5
SUM=$( { printf '%s\n' "${CMD[@]}"
         cat "$SYMBOLS"
         find "$MANIFEST" "$RES" "${ASSET_ARGS[@]:1}" "$FWEXT/fw-ext.apk" "${RES_DIRS[@]}" -printf '%p %s %T@\n' 2>/dev/null || true
       } | md5sum | cut -d' ' -f1)
if [ -f "$OUT/resources.ap_" ] && [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$SUM" ] && [ -f "$GEN/${PKG//.//}/R.java" ]; then
    echo "android-res: resources unchanged"
else
    rm -f "$STAMP"
    rm -rf "$GEN"
    mkdir -p "$GEN"
    echo "android-res: aapt on src/main/res and $(( ${#RES_ARGS[@]} / 2 )) AAR res folders"
    set +e
    "${CMD[@]}" > "$OUT/aapt.log" 2>&1
    rc=$?
    set -e
    grep -v 'ResourceType W\|^W/ResourceType' "$OUT/aapt.log" || true
    if [ $rc -ne 0 ]; then
        echo "android-res: aapt failed (exit $rc), full output in $OUT/aapt.log" >&2
        exit $rc
    fi
    # An R class for each AAR package, with the symbols of its R.txt and the app's ids.
    python3 - "$GEN/${PKG//.//}/R.java" "$GEN" "$SYMBOLS" "$EXTRA" <<'PY'
import collections, os, re, sys

app_r, gen, symbols, extra = sys.argv[1:5]
text = open(app_r, encoding='utf-8').read()
ids = collections.defaultdict(dict)
for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
    for name, value in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-f]+|-?\d+);', body):
        ids[cls][name] = value
    for name, value in re.findall(r'public static final int\[\] (\w+) = \{(.*?)\};', body, re.S):
        ids[cls][name] = '{ ' + ', '.join(v.strip() for v in value.split(',') if v.strip()) + ' }'

done = set(p for p in extra.split(':') if p)
by_package = collections.OrderedDict()
for line in open(symbols, encoding='utf-8'):
    package, path = line.split()
    if package in done:
        continue
    entries = by_package.setdefault(package, collections.OrderedDict())
    for row in open(path, encoding='utf-8'):
        parts = row.split()
        if len(parts) >= 3:
            entries.setdefault(parts[1], set()).add(parts[2])

missing = 0
for package, entries in by_package.items():
    out = ['package %s;' % package, '', 'public final class R {', '    private R() {}']
    for cls in sorted(entries):
        fields = []
        for name in sorted(entries[cls]):
            value = ids.get(cls, {}).get(name)
            if value is None:
                missing += 1
                continue
            kind = 'int[]' if value.startswith('{') else 'int'
            fields.append('        public static final %s %s = %s;' % (kind, name, value))
        if fields:
            out += ['', '    public static final class %s {' % cls, '        private %s() {}' % cls] + fields + ['    }']
    out.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(out) + '\n')
print('android-res: R for %d AAR packages (%d R.txt symbols not in the resource table)' % (len(by_package), missing))
PY
    python3 "$BASE/build/navigation-r.py" "$GEN"
    echo "$SUM" > "$STAMP"
fi

cat > "$CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
