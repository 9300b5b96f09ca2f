#!/usr/bin/env bash
# Android part of the build, run by Maven in generate-sources: puts each unpacked AAR's
# classes.jar on the class path, compiles src/main/res with the AARs' res/ through Debian's aapt
# (R for the app, the ID SDK and each support package), writes Robolectric's test_config and
# builds the native stand-in of stubs/native and the TLS certificate of the server stand-in. target/hosts is stubs/hosts on a loopback address
# of this checkout's own, so that the server stand-ins of two checkouts never meet.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
out=target
mkdir -p $out/classes/com/android/tools $out/generated-sources/r $out/native

packages=com.belleria.idauth
res=(-S src/main/res)
for file in $out/aars/*.aar; do
    aar=$out/aars/$(basename "$file" .aar)
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
done
for aar in $out/aars/*/; do
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $out/classes
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res+=(-S "$aar/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -J $out/generated-sources/r --extra-packages "$packages" \
    -F $out/resources.ap_

loopback="127.0.$(( $(printf '%s' "$PWD" | cksum | cut -d' ' -f1) % 250 + 1 )).1"
sed "s/^127\.0\.0\.1 /$loopback /" stubs/hosts > $out/hosts

cat > $out/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.torvatro.cobank
PROPS

if [ -d stubs/native ]; then
    jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
        -o $out/native/libzqzn_idauth.so stubs/native/*.c
fi

# The server stand-in answers over TLS with a certificate made here for the app's host names; the
# test JVM trusts it (javax.net.ssl.trustStore in pom.xml) as a device trusts the servers' own.
if [ ! -f $out/tls/trust.p12 ]; then
    mkdir -p $out/tls
    san=$(awk '!/^#/ && NF {printf "%sdns:%s", (n++ ? "," : ""), $2}' stubs/hosts)
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
        -ext "SAN=$san" -storetype PKCS12 -keystore $out/tls/server.p12 -storepass stubtls
    keytool -exportcert -alias server -keystore $out/tls/server.p12 -storepass stubtls -rfc -file $out/tls/server.pem
    keytool -importcert -noprompt -alias server -file $out/tls/server.pem -storetype PKCS12 \
        -keystore $out/tls/trust.p12 -storepass stubtls
fi
