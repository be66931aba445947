#!/bin/bash
# Builds R.java and the binary resource table (resources.ap_) with Debian's aapt, from the app's
# src/main/res and the res/ folders of the AARs that maven-dependency-plugin copied, then writes the
# test_config.properties that Robolectric reads to find them.
#
# Usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE [EXTRA_PACKAGES] [SANITIZE]
#   EXTRA_PACKAGES  colon list of more packages that get their own R class (same ids)
#   SANITIZE        true (default): AAR res/ are rewritten by sanitize-aar-res.py; false: used as they come
set -euo pipefail

BASE=$(cd "$1" && pwd)
mkdir -p "$2"
TARGET=$(cd "$2" && pwd)
PKG=$3
EXTRA=${4:-}
SANITIZE=${5:-true}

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

mkdir -p "$UNPACKED" "$CLEAN_RES" "$OUT" "$GEN" "$CONFIG_DIR"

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
for aar in "${AARS[@]}"; do
    name=$(basename "$aar" .aar)
    dir=$UNPACKED/$name
    if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
        rm -rf "$dir" "$CLEAN_RES/$name"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir" -x 'classes.jar' 'libs/*' 'jni/*' 'lint.jar'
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
    if [ -n "$has_res" ] || [ -s "$dir/R.txt" ]; then
        p=$(sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -n 1)
        if [ -z "$p" ]; then
            p=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
        fi
        if [ -n "$p" ] && [ "$p" != "$PKG" ]; then
            PACKAGES+=("$p")
        fi
    fi
done

ALL_EXTRA=$( { tr ':' '\n' <<< "$EXTRA"; printf '%s\n' "${PACKAGES[@]}"; } | grep -v '^$' | grep -vxF "$PKG" | sort -u | paste -sd: - )

# A stub "android" package beside the API 29 framework with the newer framework attribute that
# AndroidX needs at its real id (android.R.attr.lStar), so styleables keep it.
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

CMD=(aapt package -f -m --auto-add-overlay
     -M "$MANIFEST" -S "$RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
     -I "$FRAMEWORK" -I "$FWEXT/fw-ext.apk"
     --custom-package "$PKG" --extra-packages "$ALL_EXTRA"
     -J "$GEN" -F "$OUT/resources.ap_")

# Nothing to do when the command and every input file are as they were at the last good run.
STAMP=$OUT/inputs.md5
RES_DIRS=()
for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do RES_DIRS+=("${RES_ARGS[i]}"); done
SUM=$( { printf '%s\n' "${CMD[@]}"
         find "$MANIFEST" "$RES" "${ASSET_ARGS[@]:1}" "$FWEXT/fw-ext.apk" "${RES_DIRS[@]}" -printf '%p %s %T@\n' 2>/dev/null || true
       } | md5sum | cut -d' ' -f1)
if [ -f "$OUT/resources.ap_" ] && [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$SUM" ] && [ -d "$GEN/${PKG//.//}" ]; then
    echo "android-res: resources unchanged"
else
    rm -f "$STAMP"
    rm -rf "$GEN"
    mkdir -p "$GEN"
    echo "android-res: aapt with ${#RES_ARGS[@]} / 2 AAR res folders, $(tr ':' '\n' <<< "$ALL_EXTRA" | grep -c .) extra packages"
    set +e
    "${CMD[@]}" > "$OUT/aapt.log" 2>&1
    rc=$?
    set -e
    grep -v 'ResourceType W\|^W/ResourceType' "$OUT/aapt.log" || true
    if [ $rc -ne 0 ]; then
        echo "android-res: aapt failed (exit $rc), full output in $OUT/aapt.log" >&2
        exit $rc
    fi
    echo "$SUM" > "$STAMP"
fi

cat > "$CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
