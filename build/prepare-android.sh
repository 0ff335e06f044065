#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource apk with aapt.
# Run by Maven (exec-maven-plugin) in generate-sources, after copy-dependencies has put the AARs in target/aars.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
# tests and walks resolve names to this machine only, so none reaches an outside server (WeChat's, say)
printf '127.0.0.1 localhost %s\n' "$HOSTNAME" > $T/hosts

res_dirs=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    # Robolectric's own AARs (androidx.test) are for the tests only
    case "$name" in androidx.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]; }
        done
        touch "$dir/.done"
    fi
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

app_res=(-S src/main/res)
[ -d stubs/res ] && app_res+=(-S stubs/res)
[ -d src/main/assets ] && app_res+=(-A src/main/assets)
extra=$(IFS=:; echo "com.tencent.qcloud.tim.uikit:me.alnerix.imaging:${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_dirs[@]}" \
    -I "$FRAMEWORK_RES" \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$extra"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=io.dcloud.H52B115D0
PROPS
